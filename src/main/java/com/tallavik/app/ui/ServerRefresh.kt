/*
 * Passes straight through to Servers.refresh and returns its Boolean.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Servers

internal suspend fun refreshServers(context: Context): Boolean {
    return Servers.refresh(context)
}
