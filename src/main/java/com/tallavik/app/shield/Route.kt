package com.tallavik.app.shield

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.usage.UsageMeter
import org.json.JSONObject

/** The speed of the route out: a measurement through the tunnel, with its words. */
object Route {

    /**
     * Measures through the live session and books the bytes it spent as the app's own (and on a
     * voucher). The caller's bounds ([maxBytes], [maxMs], [rounds], [waitMs]) are those of the
     * engine's own test, which sizes itself. Returns the words and the kbit/s, -1 when there is no
     * figure. Network: call off the main thread.
     */
    fun activeMs(maxBytes: Int, maxMs: Int, context: Context, rounds: Int, waitMs: Int): Pair<String, Long> {
        val result: JSONObject = ShieldService.speedTest()
        val bytes = result.optLong("bytes").coerceAtLeast(0L)
        if (bytes > 0) {
            ShieldService.countOwn(context, bytes / 2, bytes - bytes / 2)
            if (Settings.voucherMb(context) > 0)
                Settings.addVoucherUsed(context, bytes * Settings.voucherFactorPermille(context) / 1000)
        }
        val ms = result.optInt("ms")
        if (!result.optBoolean("ok")) return Pair(context.getString(R.string.speed_failed), -1L)
        val kbit = result.optLong("down_kbit")
        return Pair(
            context.getString(R.string.speed_result, "${kbit / 1000}.${(kbit % 1000) / 100}", ms, UsageMeter.pretty(bytes)),
            kbit,
        )
    }
}
