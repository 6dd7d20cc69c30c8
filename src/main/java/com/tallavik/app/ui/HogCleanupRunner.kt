package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

// Block one resource hog in the rules off the main thread, then show a
// one-line result: the given words on success, the failure line otherwise.
suspend fun HogCleanupRunner(
    hog: CleanScan.Hog,
    words: String,
    failed: String,
    context: Context,
    done: MutableState<String?>,
    line: MutableState<String?>,
) {
    // The rules write runs on the IO dispatcher, and both states are set afterwards in the
    // caller's context.
    val ok = withContext(Dispatchers.IO) {
        HogDisableRunner(context, words, hog)
    }
    // A failure clears the done id, so no earlier hog stays marked as stopped.
    done.value = if (ok) hog.id else null
    line.value = if (ok) words else failed
}
