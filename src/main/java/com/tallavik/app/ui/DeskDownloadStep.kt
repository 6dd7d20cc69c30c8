/*
 * Suspends until DeskUpdate.download finishes for the given context and returns its result.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.DeskUpdate

// Download the update file.
private object DeskDownloadStep {
    suspend fun run(context: Context) = DeskUpdate.download(context)
}
