/*
 * Turns a switch change into a message and a rule update: the new value picks the on or off
 * string, the app label fills its placeholder, and both go to onChange, the update built by
 * AppOnlyOpenRevert.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** App-only-open switch: hands the message and the matching rule update to [onChange]. */
internal class AppOnlyOpenCallback(
    private val onChange: (String, (RuleBook) -> RuleBook) -> Unit,
    private val context: Context,
    private val app: AppEntry,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val w = p1
        val msg = context.getString(
            if (w) R.string.app_only_open_on else R.string.app_only_open_off,
            app.label,
        )
        onChange(msg, AppOnlyOpenRevert(app, w))
    }
}
