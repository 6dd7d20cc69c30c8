/*
 * Builds the clean plan for the chosen items, then opens the confirmation question.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan

suspend fun loadPlan(
    context: Context, chosen: List<Clean.Item>, plan: MutableState<CleanScan.Plan?>,
    asking: MutableState<Boolean>,
) {
    plan.value = planInBackground(context, chosen)
    // Set after the plan, so the question always opens with a plan present.
    asking.value = true
}
