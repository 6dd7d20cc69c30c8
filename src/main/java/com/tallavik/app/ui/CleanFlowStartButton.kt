/*
 * Confirm button that starts the clean run. It closes the question, sets the first step label and
 * the total, and then launches runCleanFlow in the given scope.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The passed-in states go straight to runCleanFlow, which updates them as the own-data, plain and
 * bin steps finish; planState is only forwarded here.
 */
@Composable
fun CleanFlowStartButton(
    run: CleanRun, context: Context, plan: CleanScan.Plan, own: Long,
    scope: CoroutineScope, onFinished: () -> Unit,
    bin: ActivityResultLauncher<IntentSenderRequest>,
    asking: MutableState<Boolean>,
    ownDone: MutableState<Boolean>,
    freedPlain: MutableLongState,
    planState: MutableState<CleanScan.Plan?>,
) {
    // run.start is called in the click handler before the launch, so the step label and the
    // plan.steps total appear before any background work begins.
    Button(
        onClick = {
            asking.value = false
            // With no plain kinds the first step is the own-data clean-up, or large files if there is none.
            val firstKind = plan.kinds.firstOrNull() ?: if (own > 0) Clean.Kind.OWN_TEMP else Clean.Kind.LARGE_FILES
            run.start(context.getString(firstKind.stepWords()), plan.steps)
            scope.launch { runCleanFlow(own, plan, run, context, bin, ownDone, freedPlain, scope, onFinished, planState) }
        },
    ) { Text(stringResource(R.string.ok)) }
}
