/*
 * Shows the running shrink's status text and a busy bar fed with run.part. A stop button appears
 * only while run.part is non-null. Pressing it sets run.stop to true, and the button is enabled
 * only while run.stop is false.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/** Card body for a running shrink: its status, a busy bar and, once a part is known, a stop button. */
private class StopRunLambda(private val run: ShrinkRun) {
        @Composable
        fun invoke(
            card: ColumnScope
        ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(
                        run.words,
                        fontWeight = FontWeight.SemiBold
                    )

                    // part may be null here; BusyBar receives it either way.
                    BusyBar(run.part)
                    // No button is shown while part is null, so stopping is not offered before a
                    // part is known.
                    if (run.part != null) {
                        Button(
                            onClick = { stopRun(run) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !run.stop,
                            content = { Text(stringResource(R.string.sm_stop)) })
                    }
                }
            }

        /**
         * Only raises the flag; nothing in this class sets it back to false.
         */
        private fun stopRun(run: ShrinkRun) { run.stop = true }
    }
