package com.tallavik.app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Settings
import com.tallavik.app.vpn.Vpn
import com.tallavik.mobile.Mobile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

// SpeedOrder — the card that shows this device's speed order on a dial and lets it be changed. Only an
// enrolled, VPN-licensed device with a known data plan shows it. Slowing is free; speeding up asks for
// the admin pass first.

// The dial's marks, in degrees clockwise from east: up-left Slow, straight up Half, up-right Full.
val ORDERS = listOf("slow" to 210f, "half" to 270f, "full" to 330f)

@Composable
fun SpeedOrder() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val vpn by Vpn.state.collectAsState()
    val lic by Licence.state.collectAsState()
    val fleet by Fleet.state.collectAsState()
    var refresh by remember { mutableIntStateOf(0) }
    val busy = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }

    // The plan is read again after every request (refresh) and after each fleet sync. Unparseable
    // plan text becomes an empty object, which hides the card.
    val menu = remember(refresh, fleet.lastSync) {
        try { JSONObject(Mobile.dataPlan(Settings.dataPlan(ctx))) } catch (_: Exception) { JSONObject() }
    }
    if (!vpn.enrolled || !lic.vpn || !menu.optBoolean("known")) return

    val current = menu.optString("order")
    val title = stringResource(R.string.order_title)
    // A known plan with no order yet shows only a tile, so the dial never sees an empty current
    // order.
    if (current.isEmpty()) { Tile(title, stringResource(R.string.order_not_yet)); return }

    // choose is the one act of turning the order. Speeding up goes through the admin pass; slowing down
    // is applied at once. A failed request is flagged and the plan is read again either way.
    fun choose(order: String) {
        // This rejects a second request while one runs, the "" that orderAt returns for a miss,
        // and re-choosing the current order.
        if (!busy.value && order.isNotEmpty() && order != current) {
            val ask: () -> Unit = {
                busy.value = true; failed.value = false
                scope.launch {
                    // setOrder runs on the IO dispatcher; its result decides whether the failure
                    // line shows.
                    val took = withContext(Dispatchers.IO) { Fleet.setOrder(ctx, order) }
                    // refresh is bumped whether or not the request took, so the card always shows
                    // the plan's own order.
                    busy.value = false; failed.value = !took; refresh++
                }
            }
            // For a faster order, ask is handed to adminPass instead of being run directly.
            if (Mobile.orderFaster(current, order)) adminPass(ctx) { ask() } else ask()
        }
    }

    val line = menu.optString("orderLine")
    Card(Modifier.fillMaxWidth().appear().testTag("speed-order")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Telegraph(
                current = current, line = line, enabled = !busy.value,
                onOrder = { choose(it) },
                modifier = Modifier.width(300.dp).fillMaxWidth().align(Alignment.CenterHorizontally),
            )
            Text(line, Modifier.testTag("order-line"), style = MaterialTheme.typography.bodyMedium)
            // The three orders as a chip row. A slower order carries what it still promises, read
            // straight off the plan.
            val orders = listOf(
                Triple("slow", R.string.order_slow, menu.optString("slowAhead")),
                Triple("half", R.string.order_half, menu.optString("halfAhead")),
                Triple("full", R.string.order_full, stringResource(R.string.order_no_limit)),
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((id, label, sub) in orders) {
                    val selected = current == id
                    FilterChip(
                        selected = selected,
                        onClick = { choose(id) },
                        label = {
                            Column(
                                Modifier.fillMaxWidth().padding(vertical = 6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                Text(stringResource(label), fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center)
                                Text(sub, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
                            }
                        },
                        modifier = Modifier.weight(1f).testTag("order-$id"),
                        enabled = !busy.value,
                    )
                }
            }
            if (busy.value) BusyBar()
            if (failed.value) Text(stringResource(R.string.order_failed), color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium)
            Text(stringResource(R.string.order_note), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

// Telegraph is the order dial: three ring sectors, the current one filled, and a lever that swings to the
// current order. Tapping a sector asks for that order while the dial is enabled.
@Composable
private fun Telegraph(
    current: String,
    line: String,
    enabled: Boolean,
    onOrder: (String) -> Unit,
    modifier: Modifier,
) {
    val colors = MaterialTheme.colorScheme
    val ctx = LocalContext.current
    // The reduce-motion setting is read once and kept for as long as the dial stays composed.
    val reduce = remember { reduceMotion(ctx) }
    // Any order not in ORDERS leaves the lever on Full at 330°.
    val target = ORDERS.find { it.first == current }?.second ?: 330f
    // The lever swings to the current order; reduced motion snaps it.
    val needle = animateFloatAsState(
        targetValue = target,
        animationSpec = tween(if (reduce) 0 else 400, easing = FastOutSlowInEasing),
        label = "lever",
    )
    val measurer = rememberTextMeasurer()
    val labels = listOf(
        stringResource(R.string.order_mark_slow),
        stringResource(R.string.order_mark_half),
        stringResource(R.string.order_mark_full),
    )
    val ahead = stringResource(R.string.order_mark_ahead)
    Box(
        modifier
            .aspectRatio(240f / 144f)
            .semantics { contentDescription = line },
    ) {
        Canvas(
            Modifier.fillMaxSize().pointerInput(enabled, current, orderTaps(enabled, onOrder)),
        ) {
            // At 480 px wide, u is 2, and every design length below doubles.
            val u = size.width / 240f                        // design units → px
            val cx = 120f * u
            // The pivot sits low (128 of 144) because every sector lies between 181° and 359°,
            // above it.
            val cy = 128f * u
            val center = Offset(cx, cy)
            fun ring(radius: Float) = Rect(cx - radius * u, cy - radius * u, cx + radius * u, cy + radius * u)
            // Each mark is a ring sector 58° wide around its angle, with its label and the "ahead" line.
            for ((i, mark) in ORDERS.withIndex()) {
                val (id, ang) = mark
                val on = id == current
                val span = Path().apply {
                    // forceMoveTo starts each sector as a fresh figure. The inner arc sweeps back
                    // by -58° so close() joins the two arcs into one ring segment.
                    arcTo(ring(104f), ang - 29f, 58f, true)
                    arcTo(ring(50f), ang + 29f, -58f, false)
                    close()
                }
                drawPath(span, if (on) colors.primary else colors.surfaceVariant)
                // Only unselected sectors get an outline; the filled one stands out by colour
                // alone.
                if (!on) drawPath(span, colors.outlineVariant, style = Stroke(width = 1f * u))
                val rad = Math.toRadians(ang.toDouble())
                // Labels sit at radius 78, between the inner ring and the rim. The mark name is
                // lifted 5 units and the "ahead" line dropped 7 so they stack around that point.
                val reach = 78f * u
                val tx = cos(rad).toFloat() * reach + cx
                val ty = reach * sin(rad).toFloat() + cy
                val tag = measurer.measure(labels[i], TextStyle(color = if (on) colors.onPrimary else colors.onSurface,
                    fontSize = (12f * u).toSp(), fontWeight = FontWeight.Bold))
                drawText(tag, topLeft = Offset(tx - tag.size.width / 2f, ty - 5f * u - tag.size.height / 2f))
                val sub = measurer.measure(ahead, TextStyle(
                    color = if (on) colors.onPrimary else colors.onSurfaceVariant,
                    fontSize = (8f * u).toSp(), fontWeight = FontWeight.SemiBold))
                drawText(sub, topLeft = Offset(tx - sub.size.width / 2f, u * 7f + ty - sub.size.height / 2f))
            }
            // The lever: a rod from the pivot, a short piece near the rim and a knob at its end, rotated
            // together about the pivot.
            rotate(needle.value, pivot = center) {
                // The lever is drawn pointing east (0°), so rotating it by needle.value puts it on
                // the mark's angle, since rotate also turns clockwise in degrees.
                drawLine(colors.onSurface, center, Offset(cx + 44f * u, cy), strokeWidth = 6f * u,
                    cap = StrokeCap.Round)
                drawLine(colors.onSurface, Offset(cx + 106f * u, cy), Offset(cx + 114f * u, cy),
                    strokeWidth = 6f * u, cap = StrokeCap.Round)
                // The knob is filled with the surface colour before its outline, so the sectors do
                // not show through it.
                drawCircle(colors.surface, 7f * u, Offset(cx + 116f * u, cy))
                drawCircle(colors.onSurface, 7f * u, Offset(cx + 116f * u, cy), style = Stroke(width = 3.5f * u))
            }
            // A boss over the pivot.
            drawCircle(colors.onSurface, 12f * u, center)
            drawCircle(colors.surface, 4f * u, center)
        }
    }
}

// The dial's tap handler, named so that its class is not the compiled page's Telegraph$2$1$1.
private fun orderTaps(enabled: Boolean, onOrder: (String) -> Unit) = PointerInputEventHandler {
    detectTapGestures { offs -> orderTap(enabled, onOrder, this, offs.x, offs.y) }
}

// A tap at (x, y) px asks for the order under it while the dial is enabled.
fun orderTap(enabled: Boolean, onOrder: (String) -> Unit, scope: PointerInputScope, x: Float, y: Float) {
    if (enabled) onOrder(orderAt(x * 240f / scope.size.width, y * 240f / scope.size.width))
}

// orderAt maps a tap, in design units (240 wide), to the order whose sector it falls in. Taps inside the
// inner radius, past the rim or between sectors return "".
fun orderAt(x: Float, y: Float): String {
    val dx = (x - 120f).toDouble()
    val dy = (y - 128f).toDouble()
    val d = hypot(dx, dy).toFloat()
    // Only the band between the inner ring (50) and the rim (104) counts, the same radii the
    // sectors are drawn with.
    if (d < 50f || d > 104f) return ""
    // atan2 gives -180..180; adding 360 and taking the remainder maps it to 0..360. Screen y grows
    // downward, so angles run clockwise from east, matching ORDERS.
    val ang = (Math.toDegrees(atan2(dy, dx)).toFloat() + 360f) % 360f
    // Bounds are strict, so a tap exactly on a sector edge, or in the 2° gaps at 240° and 300°,
    // returns "". A tap at (120, 60) gives d = 68 and an angle of 270, which is "half".
    return ORDERS.firstOrNull { ang > it.second - 29f && ang < it.second + 29f }?.first ?: ""
}
