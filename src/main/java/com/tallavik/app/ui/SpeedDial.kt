/*
 * Draws a speedometer-style dial on a Compose canvas and puts it in a card with a title and text.
 * SpeedDial turns speed values into dial values through Mobile and passes them to DialCard.
 * DialCard picks a side-by-side or stacked layout from its width and gives the card one spoken
 * description. Dial draws the track, logarithmic decade ticks, an optional second marker and the
 * needle, and swept animates each value up from zero when it first shows. A negative second value
 * means "no marker" at every level.
 */
package com.tallavik.app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import com.tallavik.app.R
import com.tallavik.mobile.Mobile

import kotlin.math.cos
import kotlin.math.sin

/** Degrees of the dial: the scale starts at DIAL_START and runs clockwise over DIAL_SWEEP. */
const val DIAL_START = 150f
/**
 * Compose puts 0° at three o'clock and measures angles clockwise. The scale therefore runs from
 * 150° at lower left, over the top, to 390° (30°) at lower right, which leaves a 120° gap at the
 * bottom for the reading.
 */
const val DIAL_SWEEP = 240f

/**
 * Length in milliseconds of the needle's sweep-up in swept; under reduced motion the tween uses 0
 * instead.
 */
const val NEEDLE_MILLIS = 400

/** Scale labels, one per decade, evenly spaced along the sweep. */
val DIAL_MARKS = listOf("1 k", "10 k", "100 k", "1 M", "10 M", "100 M")

/** Needle angle for a 0–1 fraction: starts at DIAL_START and sweeps DIAL_SWEEP degrees. */
fun dialAngle(fraction: Float): Float = DIAL_START + DIAL_SWEEP * fraction.coerceIn(0f, 1f)

/**
 * The dial itself: a track arc filled up to the needle, decade ticks with labels, an optional second
 * marker for [rate] (drawn only when it is not negative) and [numbers] written under the hub.
 */
@Composable
private fun Dial(fraction: Float, rate: Float, numbers: String, modifier: Modifier) {
    val theme = MaterialTheme.colorScheme
    // Both values are clamped before animating. A negative rate clamps to 0 and is still animated,
    // but the raw rate decides below whether its marker is drawn.
    val needle = swept(fraction.coerceIn(0f, 1f))
    val tip = swept(rate.coerceIn(0f, 1f))
    val measurer = rememberTextMeasurer()
    // The height is the width divided by 1.25, so the canvas is 200 by 160 drawing units, and the
    // reading at y 149 still fits.
    Box(modifier.aspectRatio(1.25f)) {
        Canvas(Modifier.fillMaxSize()) {
            // Drawing units: the canvas is 200 units wide.
            val grid = size.width / 200f
            val centre = Offset(100f * grid, 100f * grid)

            // Maps a scale fraction and a radius in units to canvas coordinates around the centre;
            // e.g. value 0.5 gives 150 + 120 = 270°, straight up, so reach 60 lands at (100, 40)
            // units.
            fun point(value: Float, reach: Float): Offset {
                val a = Math.toRadians(dialAngle(value).toDouble())
                val r = reach * grid
                return Offset(cos(a).toFloat() * r + centre.x, r * sin(a).toFloat() + centre.y)
            }

            // The square from 32 to 168 units centres the arc on (100, 100) with radius 68, the
            // same circle point uses. With a 9-unit stroke the band spans radius 63.5 to 72.5, so
            // the major ticks (52–60) sit inside it and the labels (85) sit outside.
            val pos = Offset(32f * grid, 32f * grid)
            val arcSize = Size(136f * grid, 136f * grid)
            val track = 9f * grid
            drawArc(theme.surfaceVariant, DIAL_START, DIAL_SWEEP, false, pos, arcSize, style = Stroke(track, cap = StrokeCap.Round))
            // Progress arc over the track with sweep needle × 240°; e.g. needle 0.25 paints from
            // 150° to 210°.
            if (needle > 0f) drawArc(theme.primary, DIAL_START, needle * DIAL_SWEEP, false, pos, arcSize, style = Stroke(track, cap = StrokeCap.Round))
            val labelStyle = TextStyle(color = theme.onSurfaceVariant, fontSize = track.toSp(), fontWeight = FontWeight.Medium)
            DIAL_MARKS.forEachIndexed { k, value ->
                val t = k / 5f
                drawLine(theme.onSurfaceVariant, point(t, 60f), point(t, 52f), 1.6f * grid, StrokeCap.Round)
                // Minor ticks at the 2 and the 5 of each decade.
                if (k < 5) listOf(0.301f, 0.699f).forEach { step ->
                    val at = t + step / 5f
                    drawLine(theme.outline, point(at, 60f), point(at, 56f), grid * 1.1f, StrokeCap.Round)
                }
                val label = measurer.measure(value, labelStyle)
                val spot = point(t, 85f)
                drawText(label, topLeft = Offset(spot.x - label.size.width / 2f, spot.y - label.size.height / 2f))
            }
            // Tests the raw rate, so the -1 from DialCard hides the marker. The ring is filled
            // with the surface colour first so the track does not show through its middle, then
            // outlined in tertiary on the track's centre line at radius 68.
            if (rate >= 0f) {
                drawCircle(theme.surface, 5f * grid, point(tip, 68f))
                drawCircle(theme.tertiary, 5f * grid, point(tip, 68f), style = Stroke(grid * 2.6f))
            }
            // The triangle is built pointing at 0° and rotated clockwise by the same angle
            // convention as the arcs, so its tip, 50 units out, lines up with the end of the
            // progress arc.
            rotate(dialAngle(needle), centre) {
                // A thin triangle pointing along the positive x axis, rotated into place.
                val needlePath = Path()
                needlePath.moveTo(centre.x - 12f * grid, centre.y - grid * 2.6f)
                needlePath.lineTo(50f * grid + centre.x, centre.y)
                needlePath.lineTo(centre.x - 12f * grid, centre.y + grid * 2.6f)
                needlePath.close()
                drawPath(needlePath, theme.onSurface)
            }
            // The hub is drawn after the needle so it covers the needle's root, with a small
            // surface-coloured dot at its centre.
            drawCircle(theme.onSurface, grid * 7.5f, centre)
            drawCircle(theme.surface, grid * 2.8f, centre)
            val reading = measurer.measure(
                numbers,
                TextStyle(color = theme.onSurface, fontSize = (18f * grid).toSp(), fontWeight = FontWeight.Bold),
            )
            // The reading is centred horizontally at y 149 units. That is below the arc's ends at
            // y 134 (100 + 68 × sin 150°), inside the bottom gap.
            drawText(reading, topLeft = Offset(centre.x - reading.size.width / 2f, grid * 149f - reading.size.height / 2f))
        }
    }
}

/** Animates the needle up from zero once it first shows, or jumps straight there when reduced motion is on. */
@Composable
private fun swept(target: Float): Float {
    val context = LocalContext.current
    val reduce = remember { reduceMotion(context) }
    // Under reduced motion started begins true, so the first target is already the value.
    // Otherwise it begins false, so the first frame shows 0, and the effect then flips it and
    // starts the tween to target. reduceMotion is read once and kept for the life of this call
    // site.
    var started by remember { mutableStateOf(reduce) }
    LaunchedEffect(Unit) { started = true }
    val needle by animateFloatAsState(
        if (started) target else 0f,
        tween(if (reduce) 0 else NEEDLE_MILLIS, easing = FastOutSlowInEasing),
        label = "needle",
    )
    // Under reduced motion the raw target is returned, so later changes jump instead of animating.
    return if (reduce) target else needle
}

@Composable
fun DialCard(title: String, at: Float, atUp: Float, now: String, words: String, tag: String) {
    // The key line shows only when a second marker is drawn, matching Dial's own rate >= 0 test.
    val scaleCue = if (atUp >= 0f) stringResource(R.string.speed_dial_key) else ""
    // Read out as sentences, so each part ends with a full stop.
    val announcement = listOf(title, words, stringResource(R.string.speed_dial_scale))
        .joinToString(" ") { if (it.endsWith(".")) it else "$it." }
    Card(Modifier.fillMaxWidth().appear().testTag("summary-$tag")) {
        // Accessibility services read the card through announcement, on one node that merges its
        // children.
        BoxWithConstraints(
            Modifier.padding(16.dp).semantics(mergeDescendants = true) { contentDescription = announcement },
        ) {
            // Dial and text side by side when there is room, stacked otherwise.
            val widths = maxWidth > 520.dp
            // The shared body lines are emitted into whichever Column calls this, so both layouts
            // show the same text.
            val text = @Composable {
                Text(words, style = MaterialTheme.typography.bodyMedium)
                if (scaleCue.isNotEmpty()) {
                    Text(scaleCue, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Text(
                    stringResource(R.string.speed_dial_scale),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (widths) {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                        Dial(at, atUp, now, Modifier.width(280.dp).testTag("dial-$tag"))
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            text()
                        }
                    }
                }
            } else {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Dial(
                        at,
                        atUp,
                        now,
                        Modifier.widthIn(max = 300.dp).fillMaxWidth().align(Alignment.CenterHorizontally).testTag("dial-$tag"),
                    )
                    text()
                }
            }
        }
    }
}

/** A dial card for [speed], with [upSpeed] marked on the dial when it is not negative. */
@Composable
fun SpeedDial(title: String, speed: Long, upSpeed: Long, words: String, tag: String) {
    // Mobile turns speed into the dial fraction and into the reading text. A negative upSpeed is
    // not converted but passed as -1, which DialCard and Dial read as no marker.
    DialCard(
        title,
        Mobile.speedDial(speed).toFloat(),
        if (upSpeed >= 0L) Mobile.speedDial(upSpeed).toFloat() else -1f,
        Mobile.speedRate(speed),
        words,
        tag,
    )
}
