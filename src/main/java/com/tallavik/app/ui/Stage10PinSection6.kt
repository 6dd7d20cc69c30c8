/*
 * Draws an OK button that sets recovery back to the empty string, the state
 * Stage10PinSectionRecovery replaces with a value from Lock.newRecovery.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

class Stage10PinSection6(private val recovery: MutableState<String>) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { recovery.value = "" },
            content = { Text(stringResource(R.string.ok)) }
        )
    }
}
