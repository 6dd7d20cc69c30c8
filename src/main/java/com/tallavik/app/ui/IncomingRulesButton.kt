/*
 * Button that accepts a pending incoming rule book: it hides the prompt, then hands the import to
 * a coroutine in the given scope.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun IncomingRulesButton(
    scope: CoroutineScope,
    context: Context,
    book: RuleBook,
    message: MutableState<String?>,
    incoming: MutableState<RuleBook?>,
    revision: MutableIntState,
) {
    // Incoming is cleared synchronously on click, so the prompt closes before the import finishes;
    // the launched job keeps running after onClick returns.
    TextButton(onClick = {
        incoming.value = null
        scope.launch {
            ImportRulesRunner.run(context, book, message, revision)
        }
    }) {
        Text(stringResource(R.string.rules_import))
    }
}
