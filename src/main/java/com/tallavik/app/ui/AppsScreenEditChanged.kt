/*
 * Stores a rule change with its line through Rules.change; edit calls it on IO.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules

internal suspend fun changeRule(context: Context, line: String, change: (RuleBook) -> RuleBook) = Rules.change(context, line, change)
