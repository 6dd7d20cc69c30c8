package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Servers

internal suspend fun refreshServers(context: Context) {
    // Runs on the caller's dispatcher. This function does not switch threads itself.
    Servers.refresh(context)
}
