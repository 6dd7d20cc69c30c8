package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Undo off the main thread, then clear the done id and show the undone line.
suspend fun HogUndoCoroutine(
    undone: String,
    context: Context,
    done: MutableState<String?>,
    line: MutableState<String?>,
) {
    // The undo result is ignored, so done and line change only after the undo finishes.
    withContext(Dispatchers.IO) { HogUndoRunner(context) }
    done.value = null
    line.value = undone
}
