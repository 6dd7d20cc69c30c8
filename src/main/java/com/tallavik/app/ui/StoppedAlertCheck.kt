package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.shield.ShieldState

/**
 * Marks the shield as stopped, with the "protection stopped" message, when it is off, protection
 * is still wanted and no service session is running.
 */
suspend inline fun checkStoppedAlert(context: Context, shield: ShieldState) {
    // When protection is not wanted, or a session still exists, Off is left as it is.
    if (shield.status == ShieldState.Status.Off && Settings.protectionWanted(context) && ShieldService.session == null) {
        ShieldState.set(ShieldState.Status.Stopped, context.getString(R.string.stopped_alert))
    }
}
