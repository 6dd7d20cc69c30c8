/*
 * Shows a bold heading, then one small, muted line for each entry in lines, formatted from that
 * entry's string resource and the number of files skipped for that reason. Which reasons appear,
 * and in what order, comes only from lines; skipped supplies just the numbers.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Shrink

/** Card body listing, per skip reason, how many files were left as they are. */
private class LeftAsTheyAreLambda(private val lines: List<Pair<Shrink.Skip, Int>>, private val skipped: Map<Shrink.Skip, Int>) {
        @Composable
        fun invoke(
            card: ColumnScope
        ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The heading semantics let accessibility services jump to this title.
                    Text(
                        stringResource(R.string.sm_left_title),
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.semantics { heading() }
                    )

                    // Each pair holds a skip reason and the string resource used for its line; a
                    // reason counted in skipped but absent from lines gets no line.
                    for ((skip, res) in lines) {
                        // A listed reason missing from skipped shows 0 rather than being dropped,
                        // e.g. two listed reasons and an empty map give two lines reading 0.
                        val count = skipped[skip] ?: 0
                        Text(
                            stringResource(res, count),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
    }
