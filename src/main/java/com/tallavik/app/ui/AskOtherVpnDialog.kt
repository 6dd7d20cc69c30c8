/*
 * A click only writes false to the MutableState it receives and touches no shield or VPN state, so
 * the owner of that state decides what disappears.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** Dismiss button of the other-VPN warning: just closes it. */
@Composable
fun AskOtherVpnDialog(askOtherVpn: MutableState<Boolean>) {
    TextButton(onClick = {
        askOtherVpn.value = false
    }) { Text(stringResource(R.string.btn_cancel)) }
}
