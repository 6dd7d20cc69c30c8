/*
 * Clears the pending history entry, then launches refreshRulesMessage in the caller's scope to
 * restore the rules from before that entry and report the outcome.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.tallavik.app.shield.History

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears [back] and restores the rules from before [entry] in [scope].
 */
@Composable
internal fun RulesRestoreButton(
    scope: CoroutineScope,
    context: Context,
    entry: History.Entry,
    message: MutableState<String?>,
    back: MutableState<History.Entry?>,
    tick: MutableIntState,
) {
    // back is nulled synchronously in the click, before the restore coroutine even starts.
    TextButton(onClick = {
        back.value = null
        scope.launch { refreshRulesMessage(context, entry, message, tick) }
    }) { }
}
