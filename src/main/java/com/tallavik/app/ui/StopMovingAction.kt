/*
 * Renders a button whose click only resets shared state.
 */
package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Button that clears the moving-many flag. */
private class StopMovingAction(
    private val movingMany: MutableState<Boolean>,
) {

    @Composable
    fun invoke() {
        // Remembered without keys, so the lambda is created once, yet it still writes through the
        // MutableState.
        val onDismiss = remember { { movingMany.value = false } }
        TextButton(onClick = onDismiss) { }
    }
}
