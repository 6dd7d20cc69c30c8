package com.tallavik.app.ui

import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** Rule update for the app-only-open switch. */
internal class AppOnlyOpenRevert(
    private val app: AppEntry,
    private val want: Boolean,
) : (RuleBook) -> RuleBook {
    override fun invoke(p1: RuleBook): RuleBook = p1.setAppOnlyInUse(app.id, want)
}
