/*
 * Renders a text button whose click first writes false to the shared askOtherVpn flag, then passes
 * the context and both FileSaver objects to turnOn; neither saver is read here.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import unnamed.FileSaver

/** Confirm button of the other-VPN warning: closes it and turns the shield on. */
@Composable
fun AskOtherVpnConfirm(
    context: Context,
    notices: FileSaver,
    consent: FileSaver,
    askOtherVpn: MutableState<Boolean>,
) {
    // Because the flag is cleared before turnOn runs, the warning closes even if turnOn throws.
    TextButton(
        onClick = {
            askOtherVpn.value = false
            turnOn(context, notices, consent)
        },
    ) { Text(stringResource(R.string.btn_turn_on_anyway)) }
}
