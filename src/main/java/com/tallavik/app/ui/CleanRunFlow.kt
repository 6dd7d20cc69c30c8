package com.tallavik.app.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.CoroutineScope

/**
 * Clears the app's own temporary data, deletes the plan's plain items while
 * reporting live step progress, then asks the system to move the rest to the bin.
 */
suspend fun runCleanFlow(
    own: Long,
    plan: CleanScan.Plan,
    run: CleanRun,
    context: Context,
    bin: ActivityResultLauncher<IntentSenderRequest>,
    ownDone: MutableState<Boolean>,
    freedPlain: MutableLongState,
    scope: CoroutineScope,
    onFinished: () -> Unit,
    planState: MutableState<CleanScan.Plan?>,
) {
    // Skipped when there is no own data, so zero counts as freed.
    val ownFreed = if (own > 0) clearOwnInBackground(context) else 0L
    // Marked done only if something was actually freed.
    ownDone.value = ownFreed > 0
    val plainFreed = deletePlainInBackground(plan, run, context)
    // The reported total covers both the own data and the plain items.
    freedPlain.longValue = plainFreed + ownFreed

    // No bin request is built when the plan has nothing to move to the bin.
    val request = if (plan.trash.isNotEmpty()) binRequestInBackground(context, plan) else null
    if (request == null) {
        // The last argument tells the finish step whether the plan had no bin items.
        cleanFlowFinish(context, scope, run, onFinished, ownDone, freedPlain, planState, plan, plan.trash.isEmpty())
    } else {
        run.step = context.getString(R.string.cl_step_bin)
        // A zero total while the system bin dialog is pending.
        run.total = 0
        try {
            bin.launch(IntentSenderRequest(request.intentSender, null, 0, 0))
        } catch (_: Exception) {
            // The bin request could not be shown; finish without it.
            cleanFlowFinish(context, scope, run, onFinished, ownDone, freedPlain, planState, plan, false)
        }
    }
}
