package com.tallavik.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// A handle that lets compose remove the observer again when the screen goes away.
private class DeskLifecycleDisposable(
    private val owner: LifecycleOwner,
    private val watch: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves or its keys change.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(watch)
    }
}
