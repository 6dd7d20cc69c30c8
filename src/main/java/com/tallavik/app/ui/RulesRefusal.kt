package com.tallavik.app.ui

import android.content.Context

import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.History

/**
 * Puts back the rules that were in force before [entry] and returns the
 * message to show. Gives [R.string.history_gone] when those rules are no
 * longer stored or do not parse.
 */
internal fun rulesRefusal(context: Context, entry: History.Entry): String {
    // With no rules stored from before this entry, nothing is adopted and the same history_gone
    // message is shown.
    val before = History.rulesBefore(context, entry.time) ?: return context.getString(R.string.history_gone)
    return try {
        Rules.adopt(
            context,
            RuleBook.parse(before),
            context.getString(R.string.history_restored, clock(entry.time)),
        )
    } catch (bad: IllegalArgumentException) {
        context.getString(R.string.history_gone)
    }
}
