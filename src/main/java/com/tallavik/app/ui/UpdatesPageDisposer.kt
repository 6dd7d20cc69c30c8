/*
 * Returned from a DisposableEffect so that leaving composition detaches the lifecycle observer
 * from its owner.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class UpdatesPageDisposer(
    private val owner: LifecycleOwner,
    private val watch: LifecycleObserver,
) : DisposableEffectResult {

    override fun dispose() {
        owner.lifecycle.removeObserver(watch)
    }
}
