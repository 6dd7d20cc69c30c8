/*
 * Draws one quick-start row of a lazy list by index, looking up the row's app and whether its
 * input id is chosen, and handing both to QuickRow with a remembered tick action.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.QuickStart

internal class QuickRowItem(
    private val items: List<QuickStart.Row>,
    private val byId: Map<String, AppEntry>,
    private val chosen: Set<String>,
    private val staff: Boolean,
    private val picked: MutableState<Set<String>>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        val app = byId.get(row.input.id)
        val inPack = chosen.contains(row.input.id)
        val canAct = !staff
        // Keyed on chosen and row only, so the action object is rebuilt when either changes but
        // not when picked changes.
        val action = remember(chosen, row) { QuickStartTickRowAction(chosen, row, picked) }
        QuickRow(row, app, inPack, canAct, action)
    }
}
