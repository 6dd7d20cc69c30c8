/*
 * Click order matters: the setting is written before the shared outside set is re-read from
 * Settings, so the refreshed set includes this app before the pending ask clears and the shield
 * service reopens.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService

/** Confirm button: marks the app as outside, clears the pending ask and reopens the shield service. */
private class EnableOutsideAction(
    private val context: Context,
    private val app: AppEntry,
    private val outside: MutableState<Set<String>>,
    private val outsideAsk: MutableState<AppEntry?>,
) {

    @Composable
    fun invoke() {
        // Keyed on context and app so the remembered lambda is rebuilt when either changes and
        // never writes a stale app id.
        val onConfirm = remember(context, app) {
            {
                Settings.setOutsideApp(context, app.id, true)
                outside.value = Settings.outsideApps(context)
                outsideAsk.value = null
                ShieldService.reopen(context)
            }
        }
        TextButton(onClick = onConfirm) { }
    }
}
