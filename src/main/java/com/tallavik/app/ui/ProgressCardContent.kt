/*
 * Shows a running clean's step name and then picks one of three views. When total is positive it
 * shows a determinate bar with a done-of-total count. Otherwise it shows an indeterminate bar, or
 * a plain wait note when calm is set.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

// Card body for a running clean: the current step, then progress, a spinner bar or a wait note.
class ProgressCardContent(private val run: CleanRun, private val calm: Boolean) {
  /**
   * Divides done by total, so 3 of 12 gives 0.25; Content calls it only when total is above zero.
   */
  companion object { fun progressFraction(run: CleanRun): Float = run.done.toFloat() / run.total.toFloat() }
  @Composable
  fun Content() {
    val padding = 16.dp
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Text(run.step, fontWeight = FontWeight.SemiBold)
      if (run.total > 0) {
        // The lambda form lets the indicator read the fraction when it draws.
        LinearProgressIndicator(progress = { progressFraction(run) }, modifier = Modifier.fillMaxWidth())
        Text(
          stringResource(R.string.cl_progress_count, run.done, run.total),
          style = MaterialTheme.typography.bodySmall,
        )
      } else if (!calm) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
      } else {
        Text(stringResource(R.string.cl_progress_wait), style = MaterialTheme.typography.bodySmall)
      }
    }
  }
}
