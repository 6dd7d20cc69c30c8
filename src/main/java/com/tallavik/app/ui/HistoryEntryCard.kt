/*
 * Holds two unrelated cards under one name. The class lays out a clean record as a line with its
 * date and freed size, an optional binned line, and the kinds text in the given quiet colour. The
 * ColumnScope function shows a rules-history entry with its time and a restore button. That button
 * does not restore anything itself; it stores the entry in the caller's MutableState and leaves
 * the caller to act on it.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.History
import com.tallavik.app.usage.UsageMeter

// One history record: when it ran and what was freed, what was binned, then the kinds line.
class HistoryEntryCard(
  private val entry: Clean.Entry,
  private val kinds: String,
  private val quiet: Color,
) {
  @Composable
  fun Content() {
    Column(
      modifier = Modifier.padding(16.dp),
      verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
      Text(
        stringResource(R.string.cl_history_row, dateTime(entry.at), UsageMeter.pretty(entry.freed)),
        fontWeight = FontWeight.SemiBold,
      )
      // The binned line is shown only for a positive amount, so a record with nothing binned shows
      // two lines.
      if (entry.binned > 0L) {
        Text(
          stringResource(R.string.cl_history_bin, UsageMeter.pretty(entry.binned)),
          style = MaterialTheme.typography.bodySmall,
        )
      }
      Text(kinds, color = quiet, style = MaterialTheme.typography.bodySmall)
    }
  }
}

/** One history entry: its line and time, with a button to roll the rules back to it. */
@Composable
fun ColumnScope.HistoryEntryCard(
    staff: Boolean,
    entry: History.Entry,
    back: MutableState<History.Entry?>,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text take the remaining width while the button keeps its own size.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.line.ifEmpty { stringResource(R.string.history_change) },
                style = MaterialTheme.typography.bodyMedium,
            )
            Quiet(clock(entry.time))
        }
        // The button is disabled when staff is true, so only non-staff users can pick an entry to
        // restore.
        TextButton(
            onClick = { back.value = entry },
            enabled = !staff,
        ) { Text(stringResource(R.string.history_restore)) }
    }
}
