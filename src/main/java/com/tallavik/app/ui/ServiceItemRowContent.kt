/*
 * Draws one service row: a checkbox, checked when the service's id is in chosen, and the name
 * filling the remaining width. The row keeps no state, so a toggle only reports the service and
 * new value to onToggle, and the box changes once the caller passes an updated chosen.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.tallavik.app.rules.Sites

@Composable
fun ServiceItemRowContent(items: List<Sites.Service>, chosen: Set<String>, onToggle: (Sites.Service, Boolean) -> Unit, index: Int) {
    val service = items[index]
    val checked = chosen.contains(service.id)
    // Keyed on both captured values, so the same callback object is reused until either changes.
    val toggle = remember(onToggle, service) { ServiceToggleCallback(onToggle, service) }
    val describe = remember(service) { ServiceDescriptionSemantics(service) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = toggle,
            modifier = Modifier.semantics(properties = describe),
        )
        Text(service.name, Modifier.weight(1f))
    }
}
