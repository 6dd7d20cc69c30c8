/*
 * A text button whose click only nulls the shared back state, dropping the pending history entry
 * without restoring any rules.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

import com.tallavik.app.shield.History

/**
 * Clears [back] without restoring anything.
 */
@Composable
internal fun RulesBackButton(back: MutableState<History.Entry?>) {
    // No coroutine or rule change happens here.
    TextButton(onClick = {
        back.value = null
    }) { Text(stringResource(R.string.back)) }
}
