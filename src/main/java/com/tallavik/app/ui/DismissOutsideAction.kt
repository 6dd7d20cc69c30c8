package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tallavik.app.rules.AppEntry

/** Dismiss button: clears the pending ask without changing the outside list. */
private class DismissOutsideAction(
    private val outsideAsk: MutableState<AppEntry?>,
) {

    @Composable
    fun invoke() {
        // Only the pending ask is cleared. Settings and the shield service are left untouched.
        val onDismiss = remember { { outsideAsk.value = null } }
        TextButton(onClick = onDismiss) { }
    }
}
