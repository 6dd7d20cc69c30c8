/*
 * Renders one chat-folder card from a list of Clean.Item values. The heading row and summary come
 * from the whole list, which must hold at least one item because the summary reads the first
 * item's time. Tick state lives in the shared chatTicks map keyed by item path: the tick-all
 * control writes every tickable path to it, and each row is handed the same map. Rows stop at 100,
 * with a note counting the rest.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.usage.UsageMeter

/**
 * Content of one chat-folder card: a heading with its cost pill, a summary
 * line (count, total size, date of the first item), a tick-all control for
 * the tickable items and at most 100 tickable rows.
 */
internal class MediaCleanCardLambda(
    private val items: List<Clean.Item>,
    private val quiet: Color,
    private val label: String,
    private val chatTicks: SnapshotStateMap<String, Boolean>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Weight 1 gives the label all the width the pill leaves, pushing the pill to the
                // row's end.
                Text(label, modifier = Modifier.weight(1f).semantics { heading() }, fontWeight = FontWeight.ExtraBold)
                CostPill(false)
            }
            // Sizes are summed as a Long; items of 10, 20 and 30 bytes give 60.
            val total: Long = items.fold(0L, { acc, it -> acc + it.size })
            Text(
                text = stringResource(R.string.cl_chat_folder, items.size, UsageMeter.pretty(total), dateOf(items.first().time)),
                color = quiet,
                style = MaterialTheme.typography.bodySmall,
            )
            val tickable: List<Clean.Item> = Clean.tickable(items)
            // Only tickable items are counted, and a path missing from the map counts as unticked.
            val chosen = tickable.count { chatTicks[it.path] == true }
            TickAll(
                chosen,
                tickable.size,
                "chat",
            ) { on ->
                for (item in tickable) {
                    // Tick-all sets or clears every tickable path and leaves the entries of other
                    // items untouched.
                    chatTicks[item.path] = on
                }
            }
            // With 130 items, 100 rows are drawn and the note below reports 30 more.
            items.take(100).forEach { i ->
                TickRow(
                    i,
                    chatTicks,
                    "${dateOf(i.time)}, ${UsageMeter.pretty(i.size)}",
                )
            }
            if (items.size > 100) {
                Text(
                    text = stringResource(R.string.cl_more_rows, items.size - 100),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
