/*
 * Draws the body of a usage card as a column: a title, a summary line with the daily average and
 * the busiest day, then a row of bars with one per day, a matching row of day labels, and the key.
 * The `many` flag switches between a dense layout and a roomier one. The dense layout has shorter
 * bars, tighter gaps, no per-bar value text and sparse date labels. The bar row and the label row
 * use the same spacing and equal weights, so each label sits under its bar. Bar heights are each
 * day's total divided by `top`.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/** Card body of the day bars chart: title, summary line, stacked bars, day labels and the key. */
@Composable
internal fun ColumnScope.DayBarsCardContent(
    title: String,
    words: String,
    average: Long,
    busiest: Pair<LocalDate, UsageDb.Split>,
    many: Boolean,
    days: List<Pair<LocalDate, UsageDb.Split>>,
    top: Long,
) {
    val modifier = Modifier
    Column(
        modifier = modifier
            .padding(16.dp)
            .semantics(mergeDescendants = true) {
                // Merging descendants lets accessibility services read the card as one node.
                // `words` is used only here, in the spoken description.
                contentDescription = "$title. $words"
            },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        // The busiest weekday is always named in English, whatever the device locale is.
        Text(
            stringResource(
                R.string.usage_days_line,
                UsageMeter.pretty(average),
                UsageMeter.pretty(busiest.second.total),
                busiest.first.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH),
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // One bar per day, stacked: Mobile share on top, Wi-Fi share below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (many) 110.dp else 150.dp),
            horizontalArrangement = Arrangement.spacedBy(if (many) 2.dp else 6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The date is ignored here, and `total` is the day's whole `Split`. Only the label row
            // below uses the dates.
            days.forEach { (_, total) ->
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // In week view a value label sits above each bar, and a day without usage
                    // shows "-".
                    if (!many) {
                        Text(
                            if (total.total > 0) UsageMeter.pretty(total.total) else "-",
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // The day's share of `top` is kept within 0.02 to 1. A day of 300 against a
                    // `top` of 1200 gives 0.25, and a zero day gives 0.02, so a stub still shows.
                    val raw = (total.total.toFloat() / top).coerceIn(0.02f, 1f)
                    val eased = grown(raw).coerceAtLeast(0.001f)
                    // In week view the bar's height is capped at 80% of the row, which leaves room
                    // for the value label above it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(eased * (if (many) 1f else 0.8f))
                            .clip(
                                RoundedCornerShape(
                                    topStart = 6.dp,
                                    topEnd = 6.dp,
                                    bottomStart = 2.dp,
                                    bottomEnd = 2.dp,
                                ),
                            ),
                    ) {
                        // A day without usage gets a single filler segment, so the stub from the
                        // 0.02 floor stays visible.
                        if (total.total <= 0L) {
                            // Visible empty bar for a day without usage.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .background(MaterialTheme.colorScheme.surfaceVariant),
                            )
                        } else {
                            val mobile = total.mobile.total.toFloat()
                            // `total.total` is above zero in this branch, so the division is
                            // defined. Mobile 300 of a total of 1200 gives 0.25, which leaves 0.75
                            // for Wi-Fi.
                            val mobileShare = mobile / total.total
                            if (mobileShare > 0f) {
                                // This is the first child of the column, so mobile usage draws on
                                // top. Its weight is floored at 0.001 because `weight` needs a
                                // positive value.
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(mobileShare.coerceAtLeast(0.001f))
                                        .background(mobileColour()),
                                )
                            }
                            // When every byte was mobile the share is exactly 1, so no Wi-Fi
                            // segment is added.
                            if (mobileShare < 1f) {
                                val wifiShare = (1f - mobileShare).coerceAtLeast(0.001f)
                                Box(
                                    Modifier
                                        .fillMaxWidth()
                                        .weight(wifiShare)
                                        .background(wifiColour()),
                                )
                            }
                        }
                    }
                }
            }
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(if (many) 2.dp else 6.dp),
        ) {
            // Each label takes weight 1 under the same spacing as the bars, and an empty label
            // still takes its slot, so labels stay aligned with their bars.
            days.forEachIndexed { index, (d, _) ->
                // Month view: label every 5th day and the last;
                // week view: short weekday names.
                val label = when {
                    // With 30 days, indices 0, 5, 10, 15, 20 and 25 are labelled, plus the last
                    // index, 29. The label shows the day of the month, not the index.
                    many -> if (index % 5 == 0 || index == days.lastIndex)
                        d.dayOfMonth.toString() else ""
                    else -> d.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH)
                }
                Text(
                    label,
                    Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // The key is drawn last, below the day labels.
        Key()
    }
}
