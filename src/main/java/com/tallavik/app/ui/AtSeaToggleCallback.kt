/*
 * Turns an at-sea switch change into a message and a rule update: true picks the added string,
 * false the removed one, both filled with the app label, and AtSeaRevert carries the same value.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** At-sea toggle: hands the message and the matching rule update to [onChange]. */
internal class AtSeaToggleCallback(
    private val onChange: (String, (RuleBook) -> RuleBook) -> Unit,
    private val context: Context,
    private val app: AppEntry,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val w = p1
        val msg = context.getString(
            if (w) R.string.at_sea_group_added else R.string.at_sea_group_removed,
            app.label,
        )
        onChange(msg, AtSeaRevert(app, w))
    }
}
