/*
 * Builds the body of a screen-time card as a composable lambda with a ColumnScope receiver, so the
 * caller passes it as content to a column-scoped slot, and the strings resolve only when that
 * lambda runs in composition. A null list shows an access prompt whose button calls onAccess. An
 * empty list shows a no-data message. Otherwise the card shows a total and up to eight labelled
 * bars, each measured against the first row, which is taken to be the largest.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

internal fun ScreenTimeCardBody(
    rows: List<Pair<String, Long>>?,
    onAccess: () -> Unit,
    label: (String) -> String
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(
            stringResource(R.string.screen_time_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )
        // Null is handled apart from empty, and only the null branch shows the button wired to
        // onAccess.
        if (rows == null) {
            Text(
                stringResource(R.string.screen_time_needs_access),
                style = MaterialTheme.typography.bodyMedium
            )
            Button(onClick = onAccess) { Text(stringResource(R.string.usage_access_grant)) }
        } else if (rows.isEmpty()) {
            Text(stringResource(R.string.screen_time_none), style = MaterialTheme.typography.bodyMedium)
        } else {
            // The total sums every row, including rows past the eighth that are not drawn.
            val total = rows.sumOf { it.second }
            Text(
                stringResource(R.string.screen_time_total, minutes(total)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The first entry is the scale for every bar, so rows are expected to come largest
            // first. coerceAtLeast(1) keeps the later division from being by zero when that entry
            // is 0.
            val top = rows.first().second.coerceAtLeast(1)
            val bar = MaterialTheme.colorScheme.secondary
            // Only the first eight rows get a line. pkg is shown through label, and used appears
            // both as text and as bar length.
            rows.take(8).forEach { (pkg, used) ->
                // Label, time and bar are read out as one accessibility node
                Column(
                    Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Row(Modifier.fillMaxWidth()) {
                        // weight(1f) gives the label whatever width the time text leaves, and a
                        // long label is cut to one ellipsized line.
                        Text(
                            label(pkg),
                            Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Text(minutes(used), fontWeight = FontWeight.SemiBold)
                    }
                    // This full-width box is the track, and the inner box fills a fraction of it.
                    // With top 120 and used 30 the ratio is 0.25. With used 1 and top 600 the
                    // ratio is 0.0017, which is raised to 0.02 before grown. Whatever grown
                    // returns is then floored at 0.001, so the filled box keeps a positive width.
                    Box(
                        Modifier.fillMaxWidth()
                            .height(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                    ) {
                        // Share of the top entry; a sliver always stays visible
                        val fraction = grown((used.toFloat() / top).coerceIn(0.02f, 1f))
                            .coerceAtLeast(0.001f)
                        Box(
                            Modifier.fillMaxWidth(fraction)
                                .fillMaxHeight()
                                .clip(CircleShape)
                                .background(bar)
                        )
                    }
                }
            }
        }
    }
}
