/*
 * Renders the clean-all-caches card body from two shared states. It reads the report held in
 * `before` to show a cache total, and tapping the button sets `asking` to true; the dismiss and
 * start buttons are what set it back to false.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Storage

/** Body of the clean-all-caches card: title with a risk pill, explanation, current cache total and the start button. */
@Composable
internal fun ColumnScope.AllCachesCardContent(
    quiet: Color,
    run: CleanRun,
    before: MutableState<Storage.Report?>,
    asking: MutableState<Boolean>,
) {
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title takes weight 1f so it fills the row and pushes the risk pill to the right end.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                stringResource(R.string.cl_all_caches_title),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Pill(stringResource(R.string.cl_risky), PillTone.Warn)
        }
        Text(stringResource(R.string.cl_all_caches_body), color = quiet)
        // The cache total is shown only once a report with a non-zero total is available.
        val report = before.value
        // A null report and a zero total both give 0, so the total line is skipped in either case.
        val heavy = report?.cacheAll ?: 0L
        if (heavy > 0) Text(costWords(heavy))
        // The button is disabled while run.running is true, so a second clean cannot be asked for
        // during one in progress.
        Button(onClick = { asking.value = true }, modifier = Modifier.fillMaxWidth(), enabled = !run.running) {
            Text(stringResource(R.string.cl_all_caches_go))
        }
    }
}
