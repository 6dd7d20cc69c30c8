/*
 * Draws four kinds of summary card with Compose: ranked horizontal amount bars, a row of small
 * vertical bars, a progress track against a known total, and one strip split into coloured parts
 * with a legend. Each card draws nothing when its input gives nothing to measure. All bar sizes
 * and the cards' fade-in come from `grown`, which animates from zero to a target once, over
 * `GROW_MILLIS`, on first composition. It jumps straight to the target when
 * `reduceMotion(context)` reports reduced motion. `roleColour` gives each part in `PartsMeter` the
 * same colour in its strip segment and its legend dot.
 */
package com.tallavik.app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Length in milliseconds of every grow animation, including the alpha fade applied by `appear`.
 */
const val GROW_MILLIS = 200

/**
 * Named amounts as horizontal bars, biggest at the top, each measured
 * against the biggest one shown. Rows of zero or less are left out.
 */
@Composable
fun AmountBars(
    title: String,
    rows: List<Pair<String, Long>>,
    tag: String,
    take: Int = 6,
    pretty: (Long) -> String,
) {
    // Rows of zero or less are dropped before the cut, so they never use up one of the `take`
    // slots. With `take = 6` and ten positive rows, only the six largest remain, in descending
    // order.
    val rows = rows.filter { it.second > 0 }.sortedByDescending { it.second }.take(take)
    if (rows.isEmpty()) return
    // The rows are sorted, so this is the first row's amount, and every bar is a share of it.
    val widest = rows.maxOf { it.second }.coerceAtLeast(1)
    Card(Modifier.fillMaxWidth().appear().testTag("summary-$tag")) {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(10.dp)) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            rows.forEach { (word, amount) ->
                Column(Modifier.fillMaxWidth().semantics(mergeDescendants = true) {}, Arrangement.spacedBy(4.dp)) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            word,
                            Modifier.weight(1f),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            pretty(amount),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    ) {
                        // The share is floored at 0.02 so a tiny amount still shows a sliver. With
                        // a widest of 500, an amount of 5 gives 0.01, which is drawn at 0.02,
                        // while 500 fills the track. The outer floor keeps the width above zero
                        // while the animation starts from 0.
                        Box(
                            Modifier
                                .fillMaxWidth(
                                    grown((amount.toFloat() / widest).coerceIn(0.02f, 1f)).coerceAtLeast(0.001f),
                                )
                                .fillMaxHeight()
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary),
                        )
                    }
                }
            }
        }
    }
}

/**
 * A row of small vertical bars, one per fraction, each as tall as its
 * value. The whole set is read out as percentages.
 */
@Composable
fun MiniBars(
    title: String,
    values: List<Float>,
    tag: String,
) {
    if (values.isEmpty()) return
    // Percentages are truncated by `toInt`, so 0.456 is read as "45%". This text reaches the bars'
    // Column as its `contentDescription`, in place of separate bar descriptions.
    val said = values.joinToString(", ") { "${(it * 100).toInt()}%" }
    Card(Modifier.fillMaxWidth().testTag("summary-$tag")) {
        Column(
            Modifier.padding(16.dp).semantics(mergeDescendants = true) { contentDescription = "$title. $said" },
            Arrangement.spacedBy(8.dp),
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
            Row(
                Modifier.fillMaxWidth().height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Each bar calls `grown` inside this loop, so its animation state is remembered by
                // its position in the list. A value of 0 is drawn at the 0.04 floor, about 2.24dp
                // of the 56dp row, and values above 1 are capped at full height.
                values.forEach { fraction ->
                    val now = grown(fraction.coerceIn(0.04f, 1f)).coerceAtLeast(0.001f)
                    Box(
                        Modifier
                            .weight(1f)
                            .fillMaxHeight(now)
                            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
            }
        }
    }
}

/**
 * How far [done] has come out of a known total [of], as one filled track.
 * Nothing is shown while there is no total to measure against.
 */
@Composable
fun OfMeter(
    title: String,
    done: Long,
    of: Long,
    words: String,
    tag: String,
) {
    // Returning here also keeps the division below from using a zero or negative total.
    if (of <= 0) return
    Card(Modifier.fillMaxWidth().appear().testTag("summary-$tag")) {
        Column(
            Modifier.padding(16.dp).semantics(mergeDescendants = true) { contentDescription = "$title. $words" },
            Arrangement.spacedBy(8.dp),
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                // A `done` above `of` fills the whole track, and a negative `done` clamps to zero.
                // For example, 3 of 200 gives 0.015, which is then drawn at the 0.02 floor.
                val fraction = (done.toFloat() / of).coerceIn(0f, 1f)
                // With no progress at all, only the empty track is drawn, not a floor-sized
                // sliver.
                if (fraction > 0f) {
                    Box(
                        Modifier
                            .fillMaxWidth(grown(fraction.coerceAtLeast(0.02f)).coerceAtLeast(0.001f))
                            .fillMaxHeight()
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary),
                    )
                }
            }
            // `words` appears both as visible text and in the merged spoken description above.
            Text(words, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * One whole split into coloured pieces, each as wide as its part's share of
 * the whole, with a legend underneath giving each part's name and count.
 */
@Composable
fun PartsMeter(
    title: String,
    parts: List<Part>,
    tag: String,
) {
    // The total includes every part's count, so the card is hidden only when the counts add up to
    // zero or less.
    val total = parts.sumOf { it.count }
    if (total <= 0) return
    // The spoken summary names every part, including those with a zero count.
    val said = parts.joinToString(", ") { "${it.words} ${it.count}" }
    Card(Modifier.fillMaxWidth().appear().testTag("summary-$tag")) {
        Column(
            Modifier.padding(16.dp).semantics(mergeDescendants = true) { contentDescription = "$title. $said" },
            Arrangement.spacedBy(8.dp),
        ) {
            Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            ) {
                // The whole strip grows in width from 0 to 1, so the coloured segments are
                // revealed left to right together. The floor keeps the Row from starting at zero
                // width.
                Row(Modifier.fillMaxWidth(grown(1f).coerceAtLeast(0.01f)).fillMaxHeight()) {
                    // Zero-count parts are skipped here because Compose's `weight` needs a
                    // positive value. Counts of 3 and 1 out of 4 give weights of 0.75 and 0.25 of
                    // the strip.
                    parts.filter { it.count > 0 }.forEach { one ->
                        Box(
                            Modifier
                                .weight(one.count.toFloat() / total)
                                .fillMaxHeight()
                                .background(roleColour(one.role)),
                        )
                    }
                }
            }
            // The legend lists every part in the given order, zero counts included. Each dot uses
            // the same `roleColour` as its segment.
            parts.forEach { one ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(Modifier.size(10.dp).clip(CircleShape).background(roleColour(one.role)))
                    Text(one.words, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    Text(
                        one.count.toString(),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Fades the element in as it first enters; shown at once when the system
 * asks for reduced motion.
 */
@Composable
fun Modifier.appear(): Modifier {
    // The alpha rises from 0 to 1 over `GROW_MILLIS`, or is 1 from the start under reduced motion.
    val shown = grown(1f)
    return graphicsLayer { alpha = shown }
}

/**
 * Animates from zero up to [fraction] once on first composition, or returns
 * [fraction] straight away when motion is reduced.
 */
@Composable
fun grown(fraction: Float): Float {
    val context = LocalContext.current
    // The setting is read once per call site and remembered, so a change made while this is on
    // screen is not picked up.
    val reduceMotion = remember { reduceMotion(context) }
    // This starts as true under reduced motion, so the target is already `fraction` on the first
    // frame.
    var started by remember { mutableStateOf(reduceMotion) }
    // This runs once after the first composition and switches the target from 0 to `fraction`.
    // Later changes to `fraction` animate from the current value over the same tween.
    LaunchedEffect(Unit) { started = true }
    val shown by animateFloatAsState(
        targetValue = if (started) fraction else 0f,
        animationSpec = tween(if (reduceMotion) 0 else GROW_MILLIS),
        label = "grow",
    )
    // Under reduced motion the animated value is bypassed, so a changed `fraction` takes effect at
    // once.
    return if (reduceMotion) fraction else shown
}

// Maps a part's role index to a theme colour.
@Composable
internal fun roleColour(role: Int): Color =
    when (role) {
        // Roles 0 to 2 get distinct theme colours, and any other index, such as 5 or -1, falls
        // back to `outline`.
        0 -> MaterialTheme.colorScheme.primary
        1 -> MaterialTheme.colorScheme.tertiary
        2 -> MaterialTheme.colorScheme.error
        else -> MaterialTheme.colorScheme.outline
    }
