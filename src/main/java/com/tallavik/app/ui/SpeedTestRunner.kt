package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

internal object SpeedTestRunner {
    suspend fun run(
        context: Context,
        running: MutableState<Boolean>,
        measured: MutableState<Long>,
        result: MutableState<String>
    ) {
        val obj = withContext(Dispatchers.IO) { SpeedTestFetch.run() }
        // The speed test's own bytes are counted as the app's own traffic, split in two halves.
        val bytes = obj.optLong("bytes")
        // The halves always sum to bytes: 7 gives 3 and 4.
        com.tallavik.app.shield.ShieldService.countOwn(context, bytes / 2, bytes - bytes / 2)
        // With a voucher active, the test's bytes count against it, weighted by its factor.
        if (bytes > 0 && com.tallavik.app.shield.Settings.voucherMb(context) > 0)
            com.tallavik.app.shield.Settings.addVoucherUsed(context,
                bytes * com.tallavik.app.shield.Settings.voucherFactorPermille(context) / 1000)
        running.value = false
        result.value = if (obj.optBoolean("ok")) {
            val kbit = obj.optLong("down_kbit")
            measured.value = kbit
            // Truncated to one decimal: 12345 kbit shows as "12.3".
            context.getString(R.string.speed_result,
                "${kbit / 1000}.${(kbit % 1000) / 100}", obj.optInt("ms"),
                UsageMeter.pretty(obj.optLong("bytes")))
        } else context.getString(R.string.speed_failed)
    }
}
