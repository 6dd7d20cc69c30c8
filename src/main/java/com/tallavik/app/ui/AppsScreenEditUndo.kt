/*
 * Asks Rules to undo; edit calls it on IO after the undo tap.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules

internal suspend fun undoRuleAction(context: Context) = Rules.undo(context)
