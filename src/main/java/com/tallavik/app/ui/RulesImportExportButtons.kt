/*
 * Adds two buttons to an enclosing flow row, each starting one of the given activity-result
 * launchers: export starts save and import starts open.
 */
package com.tallavik.app.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** Export and import buttons for the rules file; import is disabled for staff. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.RulesImportExportButtons(
    save: ManagedActivityResultLauncher<String, Uri?>,
    staff: Boolean,
    open: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // The string passed to save is the suggested file name.
    Button(
        onClick = { save.launch("eagle-shield-rules.json") },
    ) { Text(stringResource(R.string.rules_export)) }
    Button(
        onClick = { open.launch(arrayOf("application/json", "text/plain", "*/*")) },
        enabled = !staff,
    ) { Text(stringResource(R.string.profile_import)) }
}
