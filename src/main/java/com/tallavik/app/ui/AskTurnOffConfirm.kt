/*
 * Renders a text button that writes false to the shared askTurnOff flag and then calls
 * ShieldService.stop with the given context; nothing else is read or changed.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.ShieldService

/** Confirm button of the turn-off question: closes it and stops the shield. */
@Composable
fun AskTurnOffConfirm(
    context: Context,
    askTurnOff: MutableState<Boolean>,
) {
    // The flag is cleared first, so the question closes even if stopping the service throws.
    TextButton(
        onClick = {
            askTurnOff.value = false
            ShieldService.stop(context)
        },
    ) { Text(stringResource(R.string.btn_turn_off)) }
}
