package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Settings
import com.tallavik.app.vpn.Vpn

// Enrol the VPN link; [personal] is saved only when enrol returns an empty message.
suspend fun enrolVpn(context: Context, link: MutableState<String>, name: MutableState<String>, personal: MutableState<Boolean>): CharSequence {
    val warning = Vpn.enrol(context, link.value, name.value)
    // A non-empty warning leaves the saved personal flag unchanged. The caller gets the warning to
    // show.
    if (warning.isEmpty()) { Settings.setPersonal(context, personal.value) }
    return warning
}
