/*
 * Renders one group of cleanable items as a card: a heading row, then either an empty note or a
 * cost line, a tick-all control and one TickRow per item for at most the first 100 items. Tick
 * state lives in the shared SnapshotStateMap keyed by item path, so TickAll and the rows read and
 * write the same entries and recompose when they change. Only the items returned by Clean.tickable
 * count toward the tick-all total and are set by it.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean

// A tickable group: a heading with a cost pill, a cost line, a tick-all, then up to 100 rows.
class CleanGroupContent(
    private val items: List<Clean.Item>,
    private val none: String,
    private val tag: String,
    private val ticks: SnapshotStateMap<String, Boolean>,
    private val title: String,
    private val sub: @Composable (Clean.Item) -> String,
    private val extra: (@Composable (Clean.Item) -> Unit)?,
) {
  @Composable
  fun Content() {
    val padding = 16.dp
    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
      // Computed once and reused by both the pill and the cost line, so the two always agree.
      val bytes = Clean.downloadBytes(items)
      Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // A real heading for screen readers.
        Text(
            title,
            modifier = Modifier.weight(1f).semantics { applySemantics(this) },
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        if (items.isNotEmpty()) {
          // Passes true when Clean.downloadBytes reports zero for these items; an empty group gets
          // no pill at all.
          CostPill(bytes == 0L)
        }
      }
      if (items.isEmpty()) {
        Text(none, color = MaterialTheme.colorScheme.onSurfaceVariant)
      } else {
        // The cost line appears only for a positive byte count, so a zero-byte group shows just
        // the pill.
        if (bytes > 0L) {
          Text(
              costWords(bytes),
              color = MaterialTheme.colorScheme.onSurfaceVariant,
              style = MaterialTheme.typography.bodySmall,
          )
        }
        val tickable = Clean.tickable(items)
        // Counts ticked tickable items; a path missing from the map counts as unticked because
        // only an explicit true matches.
        var on = 0
        if (!tickable.isEmpty()) {
          for (item in tickable) if (ticks[item.path] == true) on++
        }
        // Tick-all writes to every tickable item and leaves non-tickable items as they were.
        TickAll(on, tickable.size, tag) { value ->
          setAllTicks(tickable, ticks, value)
        }
        // Caps rendering at 100 rows; with 250 items, 100 rows are drawn and the note below
        // reports the other 150.
        for (item in items.take(100)) {
          val detail = sub(item)
          TickRow(item, ticks, detail, extra)
        }
        if (items.size > 100) {
          Text(
              stringResource(R.string.cl_more_rows, items.size - 100),
              style = MaterialTheme.typography.bodySmall,
          )
        }
      }
    }
  }

  companion object {
    /**
     * Overwrites each item's entry by path, so items sharing a path end up with the same value.
     */
    private fun setAllTicks(list: List<Clean.Item>, ticks: SnapshotStateMap<String, Boolean>, value: Boolean) {
      for (item in list) {
        ticks[item.path] = value
      }
    }

    private fun applySemantics(semantics: SemanticsPropertyReceiver) {
      semantics.heading()
    }
  }
}
