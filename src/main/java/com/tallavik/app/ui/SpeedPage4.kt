/*
 * Shows a button that starts a speed measurement. On click it resets the shared Compose states and
 * launches measureSpeed in the supplied coroutine scope. The caller owns these states, so any UI
 * that reads them recomposes as the measurement writes to them.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SpeedPage4(
    private val result: MutableState<String>,
    private val measured: MutableState<Long>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val ask: MutableState<Boolean>,
    private val running: MutableState<Boolean>,
) : @Composable () -> Unit {

    fun startMeasurement(
        ask: MutableState<Boolean>,
        running: MutableState<Boolean>,
        result: MutableState<String>,
        measured: MutableState<Long>,
        context: Context,
    ) {
        // The prompt is closed and the run is marked active before the job launches, so the UI
        // shows the new run at once. The old text result is cleared and measured is reset to -1.
        ask.value = false
        running.value = true
        result.value = ""
        measured.value = -1L
        scope.launch { SpeedTestRunner.run(context, running, measured, result) }
    }

    @Composable
    override fun invoke() {
        val onClick = remember(result, measured, scope, context) {
            { startMeasurement(ask, running, result, measured, context) }
        }
        TextButton(onClick) { Text(stringResource(R.string.speed_run)) }
    }
}
