package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun AllCachesCardDismissButton(asking: MutableState<Boolean>) {
    // Only closes the dialog; no run starts.
    TextButton(onClick = remember { { asking.value = false } }) {}
}
