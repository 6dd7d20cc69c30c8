package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.rules.Rules

// Runs the rules undo; the caller moves it off the main thread.
suspend fun HogUndoRunner(context: Context): Any? =
    Rules.undo(context)
