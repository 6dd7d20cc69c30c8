/*
 * Button that dismisses a pending incoming rule book by setting the shared state to null, without
 * importing anything; composables reading that state then recompose.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook

@Composable
fun ClearIncomingButton(
    incoming: MutableState<RuleBook?>,
) {
    TextButton(
        onClick = {
            incoming.value = null
        }
    ) {
        Text(stringResource(R.string.rules_incoming_clear))
    }
}
