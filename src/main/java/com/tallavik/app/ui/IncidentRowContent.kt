/*
 * Renders one stored incident as a padded column: its kind label, its time via stamp, the free
 * text, an optional line about what was done, and a remove button. The button deletes nothing; it
 * writes this row's index into the shared removing state, which RemoveConfirmContent acts on and
 * RemoveCancelContent clears.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Cyber

/** One diary entry, with its own quiet remove button. */
@Composable
internal fun IncidentRowContent(
    incident: Cyber.Incident,
    index: Int,
    removing: MutableState<Int?>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = stringResource(kindWord(incident.kind)),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Quiet(stamp(incident.at))
        Text(incident.what, style = MaterialTheme.typography.bodyMedium)
        // An empty done string hides this line entirely rather than showing the label with nothing
        // after it.
        if (incident.done.length > 0) {
            Quiet(stringResource(R.string.cyber_inc_done_line, incident.done))
        }
        // Only marks the entry; the removal itself is confirmed separately.
        TextButton(onClick = { removing.value = index }) {
            Text(stringResource(R.string.cyber_inc_remove))
        }
    }
}
