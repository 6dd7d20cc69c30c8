/*
 * Backs out of a pending removal by setting the shared removing mark to null, leaving the stored
 * entries untouched and nothing removed.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

/** Cancel asking. */
@Composable
internal fun RemoveCancelContent(removing: MutableState<Int?>) {
    TextButton(onClick = { removing.value = null }) {
        Text(stringResource(R.string.cyber_remove_cancel))
    }
}
