package com.tallavik.app.ui

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.by1
import unnamed.eb0

/**
 * Refreshes [todayTotal] into [state] every five seconds. The read runs off the main thread.
 */
internal suspend fun todayTotalRefresh(state: by1, context: Context) {
    // Never returns; it stops only when its coroutine is cancelled, which delay and withContext
    // check.
    while (true) {
        state.setValue(withContext(eb0.b) { todayTotal(context) })
        delay(5_000)
    }
}
