/*
 * Undo step for a DisposableEffect that added watch to the owner's lifecycle: dispose removes that
 * same observer instance.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LockedScreenDisposable(private val owner: LifecycleOwner, private val watch: LifecycleObserver) : DisposableEffectResult {

    override fun dispose() = owner.lifecycle.removeObserver(watch)
}
