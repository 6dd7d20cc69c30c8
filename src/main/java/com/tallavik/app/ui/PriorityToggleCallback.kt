/*
 * Turns a priority switch change into a message and a rule update: true picks the set string,
 * false the cleared one, both filled with the app label, and PriorityRevert carries the same
 * value.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** Priority switch: hands the message and the matching rule update to [onChange]. */
internal class PriorityToggleCallback(
    private val onChange: (String, (RuleBook) -> RuleBook) -> Unit,
    private val context: Context,
    private val app: AppEntry,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val w = p1
        val msg = context.getString(
            if (w) R.string.priority_set else R.string.priority_cleared,
            app.label,
        )
        onChange(msg, PriorityRevert(app, w))
    }
}
