/*
 * Deletes the plan's plain items off the main thread and returns the freed total.
 */
package com.tallavik.app.ui

import android.content.Context
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deletePlainInBackground(
    plan: CleanScan.Plan, run: CleanRun, context: Context,
): Long = withContext(Dispatchers.IO) {
    // Each progress callback overwrites run's step label, done count and total.
    CleanScan.deletePlain(plan) { kind, current, total ->
        run.step = context.getString(kind.stepWords())
        run.done = current
        run.total = total
    }
}
