/*
 * A No button that closes the isolate question by setting the shared asking flag to false and
 * changes nothing else.
 */
package com.tallavik.app.ui

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallavik.app.R

@Composable
internal fun IncidentsPageDismiss(asking: MutableState<Boolean>) {
    OutlinedButton(onClick = {
        dismissAsking(asking)
    }) {
        Text(androidx.compose.ui.res.stringResource(R.string.common_no))
    }
}

private fun dismissAsking(asking: MutableState<Boolean>) {
    asking.value = false
}
