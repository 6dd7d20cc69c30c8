/*
 * Cancel button for the clean-all confirmation: tapping it only sets the shared asking flag to
 * false, so nothing is started or recorded.
 */
package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
internal fun AllCachesCardDismissButton(asking: MutableState<Boolean>) {
    TextButton(onClick = remember { { asking.value = false } }) { Text(stringResource(R.string.cancel)) }
}
