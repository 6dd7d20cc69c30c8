/*
 * Suspending wrapper that starts an update download through Updates.download, passing true.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.Updates

internal suspend fun downloadUpdateWork(context: Context) {
    Updates.download(context, true)
}
