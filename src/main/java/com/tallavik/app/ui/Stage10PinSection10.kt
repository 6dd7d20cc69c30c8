/*
 * Draws a cancel text button that only sets the shared setting flag to false; whatever observes
 * that flag reacts to it.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

class Stage10PinSection10(private val setting: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { setting.value = false },
            content = { Text(stringResource(R.string.cancel)) }
        )
    }
}
