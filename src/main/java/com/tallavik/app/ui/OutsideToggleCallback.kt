package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.AppEntry

/** Asks for the admin pass before the outside setting of the app changes. */
internal class OutsideToggleCallback(
    private val context: Context,
    private val app: AppEntry,
    private val outsideAsk: MutableState<AppEntry?>,
    private val outside: MutableState<Set<String>>,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val want = p1
        // The wanted value is captured now; the change runs only through adminPass.
        adminPass(context, OutsideRevertAction(want, app, context, outsideAsk, outside))
    }
}
