package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService

/** Turning off drops the app from the outside list at once; turning on goes through [outsideAsk]. */
internal class OutsideRevertAction(
    private val want: Boolean,
    private val app: AppEntry,
    private val context: Context,
    private val outsideAsk: MutableState<AppEntry?>,
    private val outside: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        if (!want) {
            Settings.setOutsideApp(context, app.id, false)
            // Reread from Settings so the shown set matches what was stored.
            outside.value = Settings.outsideApps(context)
            // Reopen the shield once the list has shrunk.
            ShieldService.reopen(context)
            return
        }
        // Turning on is not applied here; the app only goes to outsideAsk.
        outsideAsk.value = app
    }
}
