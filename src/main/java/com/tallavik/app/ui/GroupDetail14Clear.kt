/*
 * Cancels a pending bulk allow or block choice by setting its state back to null.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

@Composable
internal fun BulkDismissButton(bulk: MutableState<Boolean?>) {
    // Uses the platform's stock cancel string rather than an app resource.
    TextButton(onClick = { bulk.value = null }) { Text(stringResource(android.R.string.cancel)) }
}
