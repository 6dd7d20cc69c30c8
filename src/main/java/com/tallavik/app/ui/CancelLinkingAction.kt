/*
 * Provides the link dialog's dismiss button, whose click only sets linking to false and changes no
 * other state.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** Leaves linking mode. */
private class CancelLinkingAction(private val linking: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        linking.value = false
    }
}

/** Dismiss button of the link dialog. */
@Composable
fun CancelLinkingButton(linking: MutableState<Boolean>) {
    // remember has no keys, so the first linking holder is kept even if a different one is passed
    // later.
    val onCancel = remember { CancelLinkingAction(linking) }
    TextButton(onClick = onCancel) {
        Text(stringResource(android.R.string.cancel))
    }
}
