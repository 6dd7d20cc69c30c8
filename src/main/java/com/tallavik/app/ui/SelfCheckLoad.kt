package com.tallavik.app.ui

import android.content.Context

import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the saved rules off the main thread.
 */
internal suspend fun loadRulesForSelfCheck(context: Context): RuleBook =
    withContext(Dispatchers.Default) { Rules.load(context) }
