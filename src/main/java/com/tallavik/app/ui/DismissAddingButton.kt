/*
 * Draws a cancel button labelled with the platform's own cancel string; a click sets the caller's
 * adding flag to false.
 */
package com.tallavik.app.ui

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

internal class DismissAddingButton(
    private val adding: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        TextButton(
            onClick = {
                dismissAdding(adding)
            },
            content = {
                Text(stringResource(android.R.string.cancel))
            },
        )
    }

    companion object {
        /**
         * Writing the MutableState makes composables that read adding recompose, so the button
         * needs no other link to them.
         */
        private fun dismissAdding(adding: MutableState<Boolean>) {
            adding.value = false
        }
    }
}
