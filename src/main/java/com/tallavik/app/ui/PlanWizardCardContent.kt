/*
 * Shows one quiet window as a card body: a title with its start and end times, each formatted by
 * Quiet.clock into the quiet_time_row string, a softer line for its days, and a Set button. The
 * card reads window.value during composition, so assigning a new window redraws it; the button
 * only sets the shared timing flag to true, leaving any reaction to code observing that state.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow

@Composable
fun ColumnScope.PlanWizardCardContent(window: MutableState<QuietWindow>, timing: MutableState<Boolean>) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            stringResource(
                R.string.quiet_time_row,
                Quiet.clock(
                    window.value.from
                ),
                Quiet.clock(
                    window.value.to
                ),
            ),
            style = MaterialTheme.typography.titleMedium,
        )
        Soft(
            daysWords(window.value.days)
        )
        Button(onClick = { timing.value = true }) { Text("Set") }
    }
}
