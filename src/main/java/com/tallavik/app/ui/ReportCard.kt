/*
 * Shows the security report card: a button that starts the save launcher, plus the export message
 * held in exportedState. The button stays disabled until lines is non-null. The card gives the
 * launcher only a suggested file name and otherwise does not use the lines, so the report is
 * written wherever the launcher's result is handled.
 */
package com.tallavik.app.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Extras
import java.time.LocalDate

/** Security report card; the button saves the report under a dated file name. */
internal class ReportCard(private val lines: List<Extras.Check>?, private val save: ManagedActivityResultLauncher<String, *>, private val exportedState: MutableState<String>) {
    @Composable
    fun invoke() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Heading(stringResource(R.string.cyber_report_title))
            Quiet(stringResource(R.string.cyber_report_body))
            OutlinedButton(
                onClick = {
                    save.launch("eagle-shield-security-${LocalDate.now()}.txt")
                },
                enabled = lines != null, modifier = Modifier.fillMaxWidth().testTag("sec-report"),
            ) { Text(stringResource(R.string.cyber_report_title)) }
            val exported = exportedState.value
            // An empty export message hides the status line.
            if (exported.isNotEmpty()) Text(exported, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
