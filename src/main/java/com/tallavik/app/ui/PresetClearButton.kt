/*
 * Cancel button for a pending preset: setting the shared preset name to null closes the prompt,
 * and no edit or revision change follows.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
fun PresetClearButton(
    preset: MutableState<String?>,
) {
    TextButton(
        onClick = {
            preset.value = null
        }
    ) {
        Text(stringResource(R.string.preset_cancel))
    }
}
