package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.shield.ShieldState
import unnamed.FileSaver

/**
 * If the toggle asked for a change, act on it now: ask to turn off (after the
 * admin pass) if the shield is running, warn if another VPN is on, turn on
 * otherwise.
 */
fun showAskTurnOffIfNeeded(
    context: Context,
    toggleAsked: State<Boolean>,
    askTurnOff: MutableState<Boolean>,
    askOtherVpn: MutableState<Boolean>,
    notices: FileSaver,
    consent: FileSaver,
) {
    // ShieldState.toggleAsked is cleared before acting, so one toggle request is acted on once.
    if (toggleAsked.value) {
        ShieldState.toggleAsked.value = false
        // A live session is checked before other VPNs, so the warning applies only to turning on;
        // turning off waits for adminPass.
        if (ShieldService.session != null) {
            adminPass(context) { askTurnOff.value = true }
        } else if (ShieldService.otherVpnActive(context)) {
            askOtherVpn.value = true
        } else {
            turnOn(context, notices, consent)
        }
    }
}
