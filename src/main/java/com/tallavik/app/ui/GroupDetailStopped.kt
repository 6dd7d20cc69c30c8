package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.shield.Stopped
import kotlinx.coroutines.delay

// Recomputes why apps were stopped from the recent flows every 4 seconds.
internal suspend fun watchStopped(stopped: MutableState<String?>) {
    // Runs until the calling coroutine is cancelled; delay is where cancellation takes effect.
    while (true) {
        stopped.value = Stopped.why(
            ShieldState.recent(),
            System.currentTimeMillis(),
            { it.app },
            { it.verdict == 0 },
            { it.reason },
            { it.at }
        )
        // 4000 ms, so 4 seconds between updates.
        delay(4000L)
    }
}
