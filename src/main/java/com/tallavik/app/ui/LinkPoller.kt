package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.ShieldService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls the shield link delay every 60s while connected and not at sea.
 * Clears the value (null) when disconnected.
 */
suspend fun pollLinkDelay(
    connected: Boolean,
    atSea: Boolean,
    linkMs: MutableState<Int?>,
) {
    // Only disconnection clears the value; at sea keeps the last reading.
    if (!connected) linkMs.value = null
    // Both flags are fixed per call, so this loops until cancelled or never runs.
    while (connected && !atSea) {
        linkMs.value = withContext(Dispatchers.IO) { ShieldService.linkDelay() }
        delay(60_000L)
    }
}
