/*
 * Finishes a clean-all run when the system screen returns. It re-reads storage off the main
 * thread, computes the freed bytes from the cache totals before and after, and records the run
 * only on RESULT_OK. It then ends the run with any issue and keeps the new report as the next
 * baseline.
 */
package com.tallavik.app.ui

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Storage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Handles the result of the system clear-cache screen: freed space is the difference between the report taken before and a fresh one. */
internal suspend fun allCachesRun(
    answer: ActivityResult,
    b: Storage.Report?,
    refused: String,
    noUsage: String,
    run: CleanRun,
    context: Context,
    before: MutableState<Storage.Report?>,
) {
    val a = withContext(Dispatchers.IO) { allCachesAfterRead(context) }
    val granted = answer.resultCode == Activity.RESULT_OK
    // Freed space is counted only when both reports have rows. For example, 500 before and 700
    // after gives -200, which is clamped to 0.
    val freed = if (b != null && b.rows != null && a.rows != null) {
        (b.cacheAll - a.cacheAll).coerceAtLeast(0)
    } else {
        0L
    }
    if (granted) {
        withContext(Dispatchers.IO) { allCachesRecord(context, b, freed) }
    }
    // A refusal takes precedence over missing usage data, so at most one issue is reported.
    val issues = when {
        !granted -> listOf(refused)
        b?.rows == null -> listOf(noUsage)
        else -> emptyList()
    }
    run.end(Finish(freed, 0L, issues, granted))
    // The fresh report replaces the baseline only after the run has ended.
    before.value = a
}
