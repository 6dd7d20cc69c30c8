/*
 * Applies the at-sea choice held in want to one app, returning what setAtSeaApp gives for app.id
 * on the passed RuleBook.
 */
package com.tallavik.app.ui

import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** Rule update for the at-sea toggle. */
internal class AtSeaRevert(
    private val app: AppEntry,
    private val want: Boolean,
) : (RuleBook) -> RuleBook {
    override fun invoke(p1: RuleBook): RuleBook {
        val it = p1
        return it.setAtSeaApp(app.id, want)
    }
}
