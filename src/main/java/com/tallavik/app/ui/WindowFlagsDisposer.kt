/*
 * Lets Compose undo FLAG_SECURE: when the owning disposable effect ends, dispose clears that flag
 * from each window in the list.
 */
package com.tallavik.app.ui

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class WindowFlagsDisposer(
    private val windows: List<Window>,
) : DisposableEffectResult {
    override fun dispose() {
        // Allow screenshots again on every window.
        for (window in windows) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
