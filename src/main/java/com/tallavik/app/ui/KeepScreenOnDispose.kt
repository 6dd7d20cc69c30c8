package com.tallavik.app.ui

import android.view.View
import unnamed.kb0

/** Lets the screen sleep again once disposed. */
class KeepScreenOnDispose(private val view: View) : kb0 {
    /**
     * Only sets the flag false, so calling dispose twice does no harm.
     */
    override fun dispose() {
        view.keepScreenOn = false
    }
}
