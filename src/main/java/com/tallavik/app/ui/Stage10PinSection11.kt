/*
 * Draws two PIN fields bound to first and second, with an error line below them. Each edit stores
 * the new value and clears problem, so a message disappears as soon as either field changes. This
 * class only reads problem for display, and a non-empty value shows in the error color.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

class Stage10PinSection11(
    private val first: MutableState<String>,
    private val problem: MutableState<String>,
    private val second: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            PinField(
                first.value,
                stringResource(R.string.pin_new)
            ) { value ->
                first.value = value
                // Both fields clear the same message, because it may concern the pair rather than
                // one field.
                problem.value = ""
            }
            PinField(
                second.value,
                stringResource(R.string.pin_again)
            ) { value ->
                second.value = value
                problem.value = ""
            }
            if (problem.value.isNotEmpty()) {
                Text(problem.value, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
