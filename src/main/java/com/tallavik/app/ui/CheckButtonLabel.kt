/*
 * Renders the bold health-check button label, which switches between the checking and check-now
 * strings according to the shared checking flag.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.tallavik.app.R

internal class CheckButtonLabel(val checking: MutableState<Boolean>) {
    @Composable
    fun run(button: RowScope) {
        Text(stringResource(if (checking.value) R.string.health_checking else R.string.health_check_now),
            fontWeight = FontWeight.Bold)
    }
}
