/*
 * Suspending wrapper that runs an update check through Updates.check, passing true.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Updates

internal suspend fun checkUpdatesWork(context: Context) {
    Updates.check(context, true)
}
