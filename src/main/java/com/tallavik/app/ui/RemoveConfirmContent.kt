/*
 * Performs the removal that IncidentRowContent only marked. One tap clears the pending mark,
 * removes the entry at the given index through CyberStore.remove, posts a removed message into
 * said and bumps tick so readers of it see the change.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** The confirming tap removes the entry and says so, quietly. */
@Composable
internal fun RemoveConfirmContent(
    context: Context,
    index: Int,
    removing: MutableState<Int?>,
    said: MutableState<String>,
    tick: MutableIntState
) {
    // The index removed is the parameter captured when this button was composed, not a value
    // re-read from removing.
    TextButton(
        onClick = {
            removing.value = null
            CyberStore.remove(context, index)
            said.value = context.getString(R.string.cyber_inc_removed)
            tick.intValue = tick.intValue + 1
        },
        modifier = Modifier.testTag("inc-remove-yes")
    ) {
        Text(stringResource(R.string.cyber_remove_yes))
    }
}
