/*
 * Renders a titled list of shares as a composable lambda with a ColumnScope receiver. Each drawn
 * row shows a label, its total formatted by UsageMeter.pretty with a whole percentage of all, and
 * a SplitBar scaled against top. At most limit rows are drawn, and a trailing line counts the rest
 * before Key() ends the column. Rows that carry a handler become clickable.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter

/**
 * all is the denominator for the percentage and top is the denominator for bar length, so neither
 * depends on which rows fit under limit. limit must not be negative, because take throws on a
 * negative count.
 */
internal fun ShareBarsBody(
    title: String,
    rows: List<Triple<String, UsageDb.Split, (() -> Unit)?>>,
    limit: Int,
    all: Long,
    top: Long
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        // pct multiplies by 100 before the Long division, which keeps whole-percent precision and
        // truncates. For example, a total of 333 out of all 1000 gives 33300 / 1000 = 33.
        rows.take(limit).forEach { (label, split, onClick) ->
            val pct = ((split.total * 100) / all).toInt()
            // Rows without a handler get a plain Modifier, so they carry no click action.
            val rowMod = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
            // Label, share and bar are read out as one accessibility node
            Column(
                rowMod.fillMaxWidth().semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        label,
                        Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        stringResource(
                            R.string.usage_share,
                            UsageMeter.pretty(split.total),
                            pct
                        ),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The bar ratio is against top, not all. With top 200, a total of 50 gives a bar
                // of 0.25, while the same row's percentage depends on all.
                SplitBar(split, split.total.toFloat() / top)
            }
        }
        // This line reports how many rows limit hid. For example, 12 rows with limit 8 shows 4.
        if (rows.size > limit) {
            Text(
                stringResource(R.string.usage_more_rows, rows.size - limit),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Key()
    }
}
