/*
 * Shows the "not now" button of the usage-access prompt. A tap runs refuseUsageAccess, which
 * closes the explanation, clears the pending usage-access request and launches ShowRefusedNotice
 * in scope. The companion function can also be called without the button.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefuseUsagePrompt(private val scope: CoroutineScope, private val context: Context, private val explainUsage: MutableState<Boolean>, private val askUsageAccess: MutableState<String?>, private val lines: SnackbarHostState) {
    companion object {
        fun refuseUsageAccess(scope: CoroutineScope, explainUsage: MutableState<Boolean>, askUsageAccess: MutableState<String?>, lines: SnackbarHostState, context: Context) {
            explainUsage.value = false
            askUsageAccess.value = null
            // Launched rather than awaited, because showSnackbar suspends and the click handler
            // must return at once.
            scope.launch(block = ShowRefusedNotice(lines, context))
        }
    }

    @Composable
    operator fun invoke() {
            // Keyed on scope and context, so the click lambda is rebuilt only when either of them
            // changes.
            val onClick = remember(scope, context) {
                { refuseUsageAccess(scope, explainUsage, askUsageAccess, lines, context) }
            }
            TextButton(onClick = onClick) {
                Text(stringResource(R.string.usage_not_now))
            }
    }
}
