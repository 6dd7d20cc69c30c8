/*
 * Shows the desk update card and picks its one action from desk.step. The body stacks a title, the
 * installed flag, an optional message and a progress bar, then a single button. Found, Stopped,
 * Ready and NotInstalled all call the caller's go, NeedPermission opens the install-sources
 * settings page, and any other step starts a fresh check in the given scope. The helper object
 * keeps the intent and the coroutine launch out of the composable, so taps only call plain
 * functions.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.DeskUpdate
import com.tallavik.app.shield.UpdateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private object DeskCardActions {
    // Open the settings page where the user can allow this app to install packages.
    fun openUnknownSourcesSettings(context: Context) {
        // startActivity throws when no activity handles the action, and the catch keeps a tap from
        // crashing the app. The new-task flag lets a context that is not an Activity start the
        // page.
        try {
            context.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${context.packageName}")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (_: Exception) {
            // No such settings page on this device; nothing to do.
        }
    }

    // Check the desk again, off the main thread.
    fun launchUpdateCheck(scope: CoroutineScope, context: Context) {
        // Runs on the IO dispatcher in the caller's scope. The check's return value is dropped
        // here, so the card changes only when the caller passes a new desk state.
        scope.launch(Dispatchers.IO) { DeskRecheckStep.run(context) }
    }
}

@Composable
private fun DeskCardBody(
    words: String,
    go: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    installed: Boolean,
    desk: DeskUpdate.State,
    got: Long,
    sizeWords: String
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.desk_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            stringResource(R.string.desk_installed, installed),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // An empty message adds no row.
        if (words.isNotEmpty()) Text(words)

        // Progress bar while checking or downloading.
        when (desk.step) {
            DeskUpdate.Step.Downloading -> {
                // Only downloading gets a measured bar, from got bytes against desk.size; checking
                // and confirming show BusyBar with no value.
                BusyBar(UpdateFlow.part(got, desk.size))
            }
            DeskUpdate.Step.Checking, DeskUpdate.Step.Confirming -> {
                BusyBar()
            }
            else -> {}
        }

        when (desk.step) {
            // No button shows while work runs, so go cannot be tapped a second time in the middle
            // of a step.
            DeskUpdate.Step.Checking, DeskUpdate.Step.Confirming, DeskUpdate.Step.Downloading -> {}

            // go receives no step, so the caller must read the current state to know whether to
            // download, retry or install.
            DeskUpdate.Step.Found -> Button(onClick = go, Modifier.fillMaxWidth()) {
                DeskSizeLabel(sizeWords)
            }

            DeskUpdate.Step.Stopped -> Button(onClick = go, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.desk_retry))
            }

            // File downloaded or app missing: go on with the install.
            DeskUpdate.Step.Ready, DeskUpdate.Step.NotInstalled -> Button(onClick = go, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.desk_install))
            }

            // The installer must be allowed first.
            DeskUpdate.Step.NeedPermission ->
                Button(
                    onClick = { DeskCardActions.openUnknownSourcesSettings(context) },
                    Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.desk_allow))
                }

            // Any other state: offer a fresh check.
            else -> OutlinedButton(
                onClick = { DeskCardActions.launchUpdateCheck(scope, context) },
                Modifier.fillMaxWidth()
            ) {
                Text(stringResource(R.string.desk_check))
            }
        }
    }
}
