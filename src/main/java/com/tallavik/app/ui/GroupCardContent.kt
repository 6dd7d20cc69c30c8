/*
 * Renders a group card's body: a row holding the group label, a summary line that joins a
 * pluralized app count with today's usage, a state line, and a switch. GroupCard wraps it in a
 * clickable full-width card and passes its ColumnScope in. A tap on the card opens the group,
 * while the switch reports toggles through its own callback.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Tri
import com.tallavik.app.usage.UsageMeter

/**
 * Holds every value the card shows and keeps no state of its own, so each recomposition renders
 * only from these arguments.
 */
private class GroupCardContent(
    private val state: Tri,
    private val onSwitch: (Boolean) -> Unit,
    private val group: AppGroup,
    private val count: Int,
    private val used: Long,
) {

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun invoke(scope: ColumnScope) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text column the leftover width, which keeps the switch at the
            // row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    group.label,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Both pieces are localized before being formatted into group_summary. For count
                // 3, the plural form chosen for 3 goes in, along with used_today filled by
                // UsageMeter.pretty(used).
                Text(
                    stringResource(
                        R.string.group_summary,
                        pluralStringResource(R.plurals.app_count, count, count),
                        stringResource(R.string.used_today, UsageMeter.pretty(used)),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(stateWords(state), style = MaterialTheme.typography.bodyMedium)
            }
            // The switch is on for any state except BLOCKED, so non-blocked states all read as on.
            // The group label serves as its accessibility description.
            Switch(
                checked = state != Tri.BLOCKED,
                onCheckedChange = onSwitch,
                modifier = Modifier.semantics { contentDescription = group.label },
            )
        }
    }
}

/** One group's card: a tap opens the group, the switch sets it on every network. */
@Composable
internal fun GroupCard(group: AppGroup, count: Int, used: Long, state: Tri, onOpen: () -> Unit, onSwitch: (Boolean) -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        GroupCardContent(state, onSwitch, group, count, used).invoke(this)
    }
}
