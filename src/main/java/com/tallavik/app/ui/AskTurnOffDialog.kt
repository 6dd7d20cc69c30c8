/*
 * A click writes false to askTurnOff and does nothing else, so the shield stays in whatever state
 * it already has.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** Dismiss button of the turn-off question: just closes it. */
@Composable
fun AskTurnOffDialog(askTurnOff: MutableState<Boolean>) {
    TextButton(onClick = {
        askTurnOff.value = false
    }) { Text(stringResource(R.string.btn_keep_on)) }
}
