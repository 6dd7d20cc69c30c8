/*
 * Renders the selection-mode controls in a flow row. TickAll works on the apps currently shown,
 * and Allow, Block and Move only set state flags rather than acting directly. Those three are
 * enabled only when `some` is true. Done empties the selection and exits the mode.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.SelectionActions(
    shown: List<AppEntry>,
    some: Boolean,
    selecting: MutableState<Boolean>,
    selected: MutableState<Set<String>>,
    bulk: MutableState<Boolean?>,
    movingMany: MutableState<Boolean>
) {
    // Counts only shown apps that are selected. For example, 2 of 5 shown gives picked 2 against
    // size 5.
    val picked = shown.count { selected.value.contains(it.id) }
    // Ticking all adds every shown app to the selection, unticking removes them.
    TickAll(picked, shown.size, "apps") { all ->
        selected.value = if (all) {
            // Union keeps selected apps that are hidden, and ids already selected are not added
            // twice.
            selected.value + shown.map { it.id }
        } else {
            // Removes only shown ids, so hidden selected apps stay selected.
            selected.value - shown.map { it.id }.toSet()
        }
    }
    // true marks Allow as the pending bulk choice, and null means none is pending.
    TextButton(onClick = { bulk.value = true }, enabled = some) { Text(stringResource(R.string.allow)) }
    TextButton(onClick = { bulk.value = false }, enabled = some) { Text(stringResource(R.string.block)) }
    TextButton(onClick = { movingMany.value = true }, enabled = some) { Text("Move") }
    TextButton(
        onClick = {
            selected.value = emptySet()
            selecting.value = false
        },
        modifier = Modifier.testTag("select-done")
    ) { Text("Done") }
}
