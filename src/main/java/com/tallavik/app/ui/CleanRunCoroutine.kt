package com.tallavik.app.ui

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One clean of the app's own files: clears them off the main thread, records the clean when something
 * was freed, then closes [run] with its finish and bumps the tick. When nothing was freed the finish
 * carries [nothing] as its note.
 */
internal fun cleanOwnFiles(
    run: CleanRun,
    nothing: String,
    context: Context,
    tickState: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    var tick by tickState
    val freed = withContext(Dispatchers.IO, clearOwnBlock(context))
    if (freed > 0L) {
        // Only a clean that freed bytes is recorded, so a run that freed nothing leaves no entry
        // behind and its finish carries the note instead of an empty result.
        withContext(Dispatchers.IO, recordOwnCleanBlock(context, freed))
    }
    run.done = 1
    run.end(Finish(freed, 0L, if (freed > 0L) emptyList() else listOf(nothing)))
    tick++
}
