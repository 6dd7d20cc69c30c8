/*
 * Shows a cancel button, labelled with the platform's standard cancel string, that closes the
 * prompt by setting the shared ask state to false.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

internal class SpeedPage5(
    private val ask: MutableState<Boolean>,
) : @Composable () -> Unit {

    fun dismissAsk(ask: MutableState<Boolean>) {
        ask.value = false
    }

    @Composable
    override fun invoke() {
        val onClick = remember { { dismissAsk(ask) } }
        TextButton(onClick) { Text(stringResource(android.R.string.cancel)) }
    }
}
