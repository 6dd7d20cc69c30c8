/*
 * Shows a "not now" button that dismisses the burst prompt by clearing the shared askBurst flag.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import unnamed.o21

@Composable
internal fun HideBurstPromptButton(askBurst: MutableState<Boolean>) {
    // The remember call has no keys, so this lambda keeps the askBurst state from the first
    // composition.
    val onClick = remember { {
        askBurst.value = false
    } }
    o21.h(onClick) { Text(stringResource(R.string.burst_not_now)) }
}
