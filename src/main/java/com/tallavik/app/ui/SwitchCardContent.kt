/*
 * Lays out one switch row inside a card. The title and body text are stacked in a column that
 * fills the width left over, and a switch sits beside them. The title is also handed to db2.e in
 * the switch's semantics block.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import unnamed.db2
import unnamed.ep0

// One row in a card: title + body on the left, a switch on the right.
// [locked] disables the switch.
@Composable
internal fun ColumnScope.SwitchCardContent(locked: Boolean, title: String, checked: Boolean, onChange: (Boolean) -> Unit, body: String) {
    // Centers the switch vertically against the height of the text column.
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the switch leaves, so long text wraps instead of
        // pushing the switch out. The title and body are spaced 4 dp apart.
        Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp)) {
            Text(
                title,
                fontWeight = ep0.R,
                style = MaterialTheme.typography.titleMedium,
            )

            // The onSurfaceVariant color sets the body apart from the title.
            Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
        // When locked, the switch still shows its state but is disabled, so taps do not call
        // onChange.
        Switch(checked, onChange, Modifier.semantics { db2.e(title, this) }, enabled = !locked)
    }
}
