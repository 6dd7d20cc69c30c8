/*
 * Refreshes the battery flag every two seconds; the loop ends only when its calling coroutine is
 * cancelled during delay.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun pollBatteryExemption(
    context: Context,
    battery: MutableState<Boolean?>,
) {
    while (true) {
        battery.value = batteryExempt(context)
        delay(2_000L)
    }
}
