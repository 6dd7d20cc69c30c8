package com.tallavik.app.ui

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.CleanScan

@Composable
fun CleanFlowAskButton(
    asking: MutableState<Boolean>, plan: MutableState<CleanScan.Plan?>,
) {
    // Declining closes the question and discards the plan that was built.
    Button(onClick = { asking.value = false; plan.value = null }) { }
}
