/*
 * Builds the body of the update panel: an optional step indicator, a status message, a progress
 * bar and one action button chosen by the current Updates step. Each click calls the matching
 * Updates action: download and retry are launched on Dispatchers.IO in the supplied scope, install
 * is called directly, and the permission step opens the system settings screen for unknown
 * sources. Reading updateDelegate.value and gotDelegate.value during composition makes the panel
 * recompose whenever the update state or the received amount changes.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.UpdateFlow
import com.tallavik.app.shield.Updates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UpdatesPage4(
    private val stage: Int,
    private val words: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val updateDelegate: State<Updates.State>,
    private val gotDelegate: MutableState<Long>,
    private val sizeWords: String,
) : @Composable (ColumnScope) -> Unit {

    fun install(context: Context) {
        Updates.install(context)
    }

    fun startDownload(scope: CoroutineScope, context: Context) {
        // Launching on Dispatchers.IO starts the download work off the main thread. The job lives
        // only as long as the caller's scope.
        scope.launch(Dispatchers.IO) { downloadUpdateWork(context) }
    }

    fun retryDownload(scope: CoroutineScope, context: Context) {
        scope.launch(Dispatchers.IO) { retryDownloadWork(context) }
    }

    /**
     * Opens the per-app settings screen for allowing installs from this package.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. Any exception, for example when
     * no activity handles the action, is caught and the click does nothing.
     */
    fun openUnknownSourcesSettings(context: Context) {
        try {
            val i = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${context.packageName}"),
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        } catch (e: Exception) {
        }
    }

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The step indicator appears only when stage is positive. Zero or a negative value
            // hides it.
            if (stage > 0) UpdateSteps(stage)
            Text(words)
            when (updateDelegate.value.step) {
                // While downloading, the bar gets the fraction that UpdateFlow.part computes from
                // the received amount and the total size. Checking and Confirming show BusyBar
                // with no fraction, and other steps show no bar.
                Updates.Step.Downloading ->
                    BusyBar(UpdateFlow.part(gotDelegate.value, updateDelegate.value.size))
                Updates.Step.Checking, Updates.Step.Confirming ->
                    BusyBar()
                else -> {}
            }
            // Action button for the current step
            when (updateDelegate.value.step) {
                // Held offers the first download, with the size in its label. Stopped offers a
                // retry, Ready and NotInstalled offer install, NeedPermission opens settings, and
                // any other step shows no button.
                Updates.Step.Held -> {
                    // Keyed on scope and context, so the click lambda is rebuilt only when one of
                    // them changes.
                    val onClick = remember(scope, context) { { startDownload(scope, context) } }
                    Button(onClick, Modifier.fillMaxWidth()) {
                        UpdatesSizeTextLambda(sizeWords).invoke(this)
                    }
                }
                Updates.Step.Stopped -> {
                    val onClick = remember(scope, context) { { retryDownload(scope, context) } }
                    Button(onClick, Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.update_download_retry))
                    }
                }
                Updates.Step.Ready, Updates.Step.NotInstalled -> {
                    val onClick = remember(context) { { install(context) } }
                    Button(onClick, Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.update_install))
                    }
                }
                Updates.Step.NeedPermission -> {
                    val onClick = remember(context) { { openUnknownSourcesSettings(context) } }
                    Button(onClick, Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.update_allow_source))
                    }
                }
                else -> {}
            }
        }
    }
}
