/*
 * Renders a scrollable column of buttons, one per AppGroup entry left after the filter. Tapping
 * one closes the move chooser, empties the selection and leaves selection mode. Only then does it
 * pass the ids and the target key to onMoveMany, so the reset happens before the callback runs.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Lists every group the selected apps can be moved to, except the current one and "system".
@Composable
internal fun MoveTargets(
    group: String,
    selecting: MutableState<Boolean>,
    onMoveMany: (List<String>, String) -> Unit,
    ids: List<String>,
    movingMany: MutableState<Boolean>,
    selected: MutableState<Set<String>>
) {
    // Scrolling keeps every target reachable when there are more groups than fit on screen.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Each target's key serves as both the button label and the value passed to onMoveMany.
        AppGroup.entries.filter { it.key != group && it.key != "system" }.forEach { target ->
            TextButton(
                onClick = {
                    movingMany.value = false
                    selected.value = emptySet()
                    selecting.value = false
                    onMoveMany(ids, target.key)
                },
                modifier = Modifier.fillMaxWidth()
            ) { Text(target.key) }
        }
    }
}
