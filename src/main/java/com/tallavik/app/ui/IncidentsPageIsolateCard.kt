/*
 * The yes button for the isolate question: one tap clears asking, runs CyberStore.isolate, puts a
 * message into said and bumps tick.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
internal fun IncidentsPageIsolateCard(context: Context, asking: MutableState<Boolean>, said: MutableState<String?>, tick: MutableIntState) {
    OutlinedButton(onClick = {
        isolateAndReport(context, asking, said, tick)
    }) {
        Text(stringResource(R.string.cyber_isolate_yes))
    }
}

private fun isolateAndReport(context: Context, asking: MutableState<Boolean>, said: MutableState<String?>, tick: MutableIntState) {
    // asking is cleared first, so the question is closed even if isolate throws.
    asking.value = false
    CyberStore.isolate(context)
    said.value = context.getString(R.string.cyber_isolate_said)
    // Incrementing tick, for example from 3 to 4, gives its readers an observable change without
    // carrying a value.
    tick.intValue = tick.intValue + 1
}
