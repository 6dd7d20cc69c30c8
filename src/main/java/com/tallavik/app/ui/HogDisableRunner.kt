package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.CleanScan

// Switch one app off in the rulebook.
suspend fun HogDisableRunner(context: Context, words: String, hog: CleanScan.Hog): Boolean =
    Rules.change(context, words) { it.setApp(hog.id, false) }
