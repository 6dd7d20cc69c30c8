/*
 * Runs one health check as a suspend sequence that loads rules on the IO dispatcher, then
 * refreshes Lock and records battery exemption; it updates three shared Compose flags so the UI
 * can show progress and completion.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class HealthCheckRoutine(val context: Context, val checking: MutableState<Boolean>, val battery: MutableState<Boolean>, val checked: MutableState<Boolean>) {
    suspend fun run() {
        // Setting checking first lets a label that reads this flag switch to its checking text
        // before any work starts.
        checking.let { it.value = true }
        withContext(Dispatchers.IO) { RulesLoadLambda(context).run() }
        Lock.refresh(context)
        battery.value = batteryExempt(context)
        // The checking flag stays true for at least 700 ms after the work ends, and checked is set
        // only after it clears.
        delay(700)
        checking.let { it.value = false }
        checked.value = true
    }
}
