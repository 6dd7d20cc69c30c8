/*
 * Shows the string resource that kindWord gives for an incident kind.
 */
package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun KindLabel(k: String) {
    Text(stringResource(kindWord(k)))
}
