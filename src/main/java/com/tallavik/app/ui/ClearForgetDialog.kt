/*
 * An unlabelled text button whose only action is closing the forget prompt.
 */
package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
private fun ClearForgetDialog(
    askForget: StateHolder,
) {
    TextButton(
        onClick = { setAskForget(askForget, false) }
    ) {}
}
