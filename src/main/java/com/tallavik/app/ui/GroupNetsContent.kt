/*
 * Lists one switch per Net entry for a group, reading each state from the RuleBook. Each tap goes
 * to onGroupNet with that net and the new value, so the book is never changed here.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Net
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Tri

/**
 * Per-network allow/block switches for the whole group. The body of a card on the group page.
 */
@Composable
internal fun GroupNetsContent(book: RuleBook, group: String, onGroupNet: (Net, Boolean) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            stringResource(R.string.whole_group),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        for (net in Net.entries) {
            val state = book.groupState(group, net)
            // Only BLOCKED shows the switch off; every other Tri state shows it on, while
            // stateWords still gives the exact state as the description.
            NetRow(net.label, stateWords(state), allowed = state != Tri.BLOCKED) {
                onGroupNet(net, it)
            }
        }
    }
}
