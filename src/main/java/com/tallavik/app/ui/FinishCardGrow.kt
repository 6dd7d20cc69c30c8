/*
 * Suspends while animating the given grow Animatable from its current value to 1 with a 200
 * millisecond tween.
 */
package com.tallavik.app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class FinishCardGrow(
    private val grow: Animatable<Float, AnimationVector1D>,
    ) {
    suspend operator fun invoke() {
                            grow.animateTo(1f, tween(200))
    }
}
