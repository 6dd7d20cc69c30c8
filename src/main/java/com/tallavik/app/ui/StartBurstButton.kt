/*
 * Starts a burst when tapped. It hides the prompt, saves a burst window and limit, asks the shield
 * service to refresh its modes and then posts a confirmation message.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import unnamed.o21

@Composable
internal fun StartBurstButton(context: Context, m: MutableState<String?>, askBurst: MutableState<Boolean>) {
    // Keyed only on context and m, so askBurst is taken from the first composition.
    val onClick = remember(context, m) { {
        askBurst.value = false
        // The end time is now plus 10 × 60,000 = 600,000 ms, and the second value is 50 × 1024 ×
        // 1024 = 52,428,800, which is 50 MiB.
        Settings.setBurst(context, System.currentTimeMillis() + 10 * 60_000L, 50L * 1024 * 1024)
        // This runs after the new burst values are saved.
        ShieldService.refreshModes()
        m.value = context.getString(R.string.burst_started)
    } }
    o21.h(onClick) { Text(stringResource(R.string.burst_start)) }
}
