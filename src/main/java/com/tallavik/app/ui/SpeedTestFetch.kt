package com.tallavik.app.ui

import com.tallavik.app.shield.ShieldService

// The speed test itself, run off the UI thread.
internal object SpeedTestFetch {
    /**
     * The caller reads every field with opt calls, so missing keys give defaults.
     */
    suspend fun run(): org.json.JSONObject = ShieldService.speedTest()
}
