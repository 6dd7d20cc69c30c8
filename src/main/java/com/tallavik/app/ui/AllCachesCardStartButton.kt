/*
 * Confirm action for the clean-all dialog. It closes the dialog by clearing asking, marks the run
 * as started, and launches the system clear-caches screen through the given launcher. If there is
 * no such intent, or it does not open, the run ends at once with a no-screen issue.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.CleanScan

/** Confirm button of the clean-all dialog: opens the system screen that clears every app's cache. */
@Composable
internal fun AllCachesCardStartButton(
    context: Context,
    android: ManagedActivityResultLauncher<Intent, ActivityResult>,
    run: CleanRun,
    asking: MutableState<Boolean>,
) {
    // The click lambda is remembered with context and the launcher as keys, so it is rebuilt when
    // either one changes.
    TextButton(onClick = remember(context, android) { { asking.value = false; startClean(run, context, android) } }) {
        Text(stringResource(R.string.cl_all_caches_go))
    }
}

private fun startClean(run: CleanRun, context: Context, android: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = CleanScan.clearAllCaches()
    run.start(context.getString(R.string.cl_step_caches))
    // A false result from openFirst is handled the same way as a missing intent.
    if (intent == null || !openFirst(listOf(intent)) { android.launch(it) }) {
        // Nothing was freed here, so both byte counts are 0.
        run.end(Finish(0, 0, listOf(context.getString(R.string.storage_no_screen))))
    }
}
