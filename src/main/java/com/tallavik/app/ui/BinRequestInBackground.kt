/*
 * Builds the PendingIntent for moving the plan's trash items to the bin, doing the work on the IO
 * dispatcher.
 */
package com.tallavik.app.ui

import android.app.PendingIntent
import android.content.Context
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun binRequestInBackground(
    context: Context, plan: CleanScan.Plan,
): PendingIntent? = withContext(Dispatchers.IO) {
    CleanScan.binRequest(context, plan.trash)
}
