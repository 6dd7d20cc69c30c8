package com.tallavik.app.ui

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.mobile.Mobile
import kotlinx.coroutines.delay
import org.json.JSONObject

// Current download and upload speed as a speed dial. Polls while the shield
// session is live and is only shown then.
@Composable
fun SpeedMeter(showHelped: Boolean) {
    val ctx = LocalContext.current
    var down by remember { mutableStateOf(0L) }
    var up by remember { mutableStateOf(0L) }
    var running by remember { mutableStateOf(ShieldService.session != null) }

    // Poll the session's byte counters every 2 seconds and diff consecutive
    // samples into a rate.
    LaunchedEffect(Unit) {
        var prevUp = 0L
        var prevDown = 0L
        var prevMs = 0L
        while (true) {
            val s = ShieldService.session
            running = s != null
            if (s == null) {
                down = 0; up = 0
                prevUp = 0; prevDown = 0; prevMs = 0
            } else {
                // A totals string that fails to parse reads as zero for both counters.
                val t = try { JSONObject(s.totals()) } catch (_: Exception) { JSONObject() }
                val nowMs = SystemClock.elapsedRealtime()
                val tUp = t.optLong("up")
                val tDown = t.optLong("down")
                // The first sample after start, or after a session ends, only sets the baseline,
                // so a new session is never diffed against the previous one's counters.
                if (prevMs > 0L) {
                    val (d, u) = speedBetween(prevUp, prevDown, tUp, tDown, nowMs - prevMs)
                    down = d
                    up = u
                }
                prevUp = tUp
                prevDown = tDown
                prevMs = nowMs
            }
            delay(2000)
        }
    }

    // The effect above keeps polling while hidden, so the meter reappears when a session starts.
    if (!running) return

    // The "helped" note is appended to the speed line only when the data plan reports it.
    val helped = showHelped && remember(showHelped) {
        try {
            JSONObject(Mobile.dataPlan(Settings.dataPlan(ctx))).optBoolean("helped")
        } catch (_: Exception) {
            false
        }
    }
    val line = Mobile.speedLine(down, up) + if (helped) " " + stringResource(R.string.speed_helped) else ""
    SpeedDial(
        title = stringResource(R.string.speed_now_title),
        speed = down,
        upSpeed = up,
        words = line,
        tag = "speed-now",
    )
}

// Average rate over one diff window -> (down bytes/s, up bytes/s). Counter
// resets or a non-positive window read as 0/0.
fun speedBetween(
    prevUp: Long, prevDown: Long,
    tUp: Long, tDown: Long,
    elapsedMs: Long,
): Pair<Long, Long> {
    if (elapsedMs <= 0 || tUp < prevUp || tDown < prevDown) return Pair(0L, 0L)
    // Multiply before dividing so windows that are not whole seconds keep their precision, e.g.
    // 3,000,000 bytes over 2000 ms gives 1,500,000 bytes/s.
    val down = (tDown - prevDown) * 1000 / elapsedMs
    val up = (tUp - prevUp) * 1000 / elapsedMs
    return Pair(down, up)
}
