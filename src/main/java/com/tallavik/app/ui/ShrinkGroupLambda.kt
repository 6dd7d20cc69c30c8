/*
 * Lays out one group of shrinkable files inside a card and lets the user choose which files to
 * tick. Tick state lives in the shared ticks map, keyed by each item's seen.key, so it outlives
 * this composable and is shared with whoever holds the map. Rows and the tick-all control only
 * write to it through setTick and setAllTicks. Writing to a SnapshotStateMap triggers
 * recomposition, which redraws the ticked count and the checkboxes. When enabled is false, rows
 * ignore clicks, and enabled is also passed on to TickAll.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Shrink
import com.tallavik.app.usage.UsageMeter

/**
 * Card body for one group of shrinkable files: title with its pill, description, totals,
 * an optional note, a tick-all control and at most 100 item rows.
 */
private class ShrinkGroupLambda(private val body: String, private val quiet: Color, private val items: List<Shrink.Item>, private val note: String?, private val tag: String, private val enabled: Boolean, private val ticks: SnapshotStateMap<String, Boolean>, private val title: String, private val pill: String, private val tone: PillTone) {
        @Composable
        fun invoke(
            card: ColumnScope
        ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title the leftover width, so the pill keeps its
                        // natural size at the row's end.
                        Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f).semantics { heading() })
                        Pill(pill, tone)
                    }
                    Text(
                        text = body,
                        style = MaterialTheme.typography.bodySmall,
                        color = quiet
                    )
                    // Fills the summary with the item count, the sum of current sizes and the sum
                    // of estimates, both passed through UsageMeter.pretty; e.g. two items of sizes
                    // 3 and 5 with estimates 1 and 2 give 2, pretty(8) and pretty(3).
                    Text(
                        text = stringResource(R.string.sm_group_sum, items.size, UsageMeter.pretty(items.sumOf { it.seen.size }), UsageMeter.pretty(items.sumOf { it.estimate })),
                        style = MaterialTheme.typography.bodySmall
                    )

                    if (note != null) {
                        Text(
                            text = note,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    // Counts the items whose key maps to true; missing keys count as unticked,
                    // e.g. five items with two keys true and one false give 2.
                    val all = if (items.isEmpty()) 0 else items.count { ticks[it.seen.key] == true }
                    // The string passed is built from tag, e.g. tag photos gives smaller-photos.
                    // The callback sets every item in the group, including those past the first
                    // 100 that have no row.
                    TickAll(all, items.size, "smaller-$tag", enabled, { setAllTicks(items, ticks, it) })

                    // Only the first 100 items get rows; the rest are counted below.
                    for (item in items.take(100)) {
                        // A key absent from the map reads as unticked.
                        val tick = ticks[item.seen.key] ?: false
                        // toggleable with Role.Checkbox and a 48dp minimum height makes the
                        // full-width row one touch target; its change writes only this item's key.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp)
                                .toggleable(value = tick, enabled = enabled, role = Role.Checkbox, onValueChange = { setTick(ticks, item, it) }),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The whole row toggles, so the checkbox itself takes no clicks.
                            Checkbox(checked = tick, onCheckedChange = null, enabled = enabled)
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    item.seen.name,
                                    fontWeight = FontWeight.SemiBold
                                )
                                // An empty folder is shown as /.
                                Text(
                                    text = stringResource(
                                        R.string.sm_row,
                                        item.seen.folder.ifEmpty { "/" },
                                        UsageMeter.pretty(item.seen.size),
                                        UsageMeter.pretty(item.estimate)
                                    ),
                                    style = MaterialTheme.typography.bodySmall,
                                    color = quiet
                                )
                            }
                        }
                    }
                    // E.g. 130 items show 100 rows plus this line formatted with 30.
                    if (items.size > 100) { Text(stringResource(R.string.cl_more_rows, items.size - 100), style = MaterialTheme.typography.bodySmall) }
                }
            }

        /**
         * Writes every key in the group, so after ticking all, the ticked count equals items.size.
         */
        private fun setAllTicks(items: List<Shrink.Item>, ticks: SnapshotStateMap<String, Boolean>, choice: Boolean) { for (item in items) { ticks[item.seen.key] = choice } }
        private fun setTick(ticks: SnapshotStateMap<String, Boolean>, item: Shrink.Item, choice: Boolean) { ticks[item.seen.key] = choice }
    }
