package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class Stage10PinSection6(private val recovery: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // The only effect is resetting recovery to an empty string.
        TextButton(
            onClick = { recovery.value = "" },
            content = ComposableSingletonsStage10.getLambda_21()
        )
    }
}
