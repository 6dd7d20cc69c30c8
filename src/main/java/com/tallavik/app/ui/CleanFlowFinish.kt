/*
 * Closes a clean pass: builds the localized result lines, stores a history entry on an IO
 * coroutine, ends the run and resets the shared flow state. The plan, ownDone and freedPlain are
 * all read before those states are cleared, and onFinished runs last.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Ends a clean pass of [runCleanFlow]: records it in the history, hands the result to [run],
 * clears the plan and tells the caller. Bin items count only when [binned].
 */
fun cleanFlowFinish(
    context: Context,
    scope: CoroutineScope,
    run: CleanRun,
    onFinished: () -> Unit,
    ownDone: MutableState<Boolean>,
    freedPlain: MutableLongState,
    planState: MutableState<CleanScan.Plan?>,
    p: CleanScan.Plan,
    binned: Boolean,
) {
    val binnedBytes = if (binned) p.trashBytes else 0L
    // Counts the items handled. For example, 2 folders, 3 plain, 4 bin items and own files done
    // give 10 when binned, or 6 when not.
    val count = p.folders.size + p.plain.size + (if (binned) p.trash.size else 0) + (if (ownDone.value) 1 else 0)
    val lines = ArrayList<String>()
    if (p.trash.isNotEmpty()) {
        lines.add(
            if (binned) {
                context.getString(R.string.cl_done_bin, p.trash.size, UsageMeter.pretty(binnedBytes))
            } else {
                context.getString(R.string.cl_done_bin_no, p.trash.size)
            },
        )
    }
    if (p.folders.isNotEmpty()) lines.add(context.getString(R.string.cl_done_folders, p.folders.size))
    if (p.later > 0) lines.add(context.getString(R.string.cl_done_later, p.later))
    // Read once, so the history entry and the finish screen show the same figure.
    val freedNow = freedPlain.longValue
    val kinds = if (ownDone.value) listOf(Clean.Kind.OWN_TEMP) + p.kinds else p.kinds
    scope.launch(Dispatchers.IO) {
        CleanScan.record(context, Clean.Entry(System.currentTimeMillis(), freedNow, binnedBytes, count, kinds))
    }
    run.end(Finish(freedNow, binnedBytes, lines))
    // Reset only after count and kinds have read ownDone, so the next pass starts fresh.
    ownDone.value = false
    planState.value = null
    onFinished()
}
