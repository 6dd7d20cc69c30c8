/*
 * Picks the button text from the shared busy flag, so the label shows the checking string while a
 * check runs and switches back as soon as the flag is cleared.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

internal class PasswordButtonLabel(private val busyState: MutableState<Boolean>) {
    @Composable
    fun invoke() {
        Text(stringResource(if (busyState.value) R.string.cyber_pw_checking else R.string.cyber_pw_go))
    }
}
