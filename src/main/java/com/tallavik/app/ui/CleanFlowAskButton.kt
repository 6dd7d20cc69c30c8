/*
 * Cancel button for the clean confirmation, which closes the question and drops the loaded plan so
 * nothing runs.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.CleanScan

@Composable
fun CleanFlowAskButton(
    asking: MutableState<Boolean>, plan: MutableState<CleanScan.Plan?>,
) {
    // Both states are reset together, so the question closes and no stale plan stays held.
    Button(onClick = { asking.value = false; plan.value = null }) { Text(stringResource(R.string.cancel)) }
}
