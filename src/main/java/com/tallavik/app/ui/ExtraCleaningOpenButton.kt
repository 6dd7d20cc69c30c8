/*
 * Renders an Open text button for one cleaning item. On click it launches a coroutine in the given
 * scope that resolves the item's path to an Intent on the IO dispatcher and then tries to start
 * it. The outcome is written into the shared line state: an empty string on success, or the
 * cannotOpen text when no intent comes back or the launch is not reported as done.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExtraCleaningOpenButton(
    private val scope: CoroutineScope,
    private val context: Context,
    private val cannotOpen: String,
    private val line: MutableState<String>,
    ) {
    @Composable
    operator fun invoke(i: Clean.Item) {
                        TextButton(
                            // The click handler is rebuilt only when the item, scope, context or message changes.
                            onClick = remember(i, scope, context, cannotOpen) {
                                { launchOpen(scope, cannotOpen, context, i, line) }
                            },
                            ) {
                            Text("Open")
                        }
    }

    private fun launchOpen(
        scope: CoroutineScope,
        cannotOpen: String,
        context: Context,
        item: Clean.Item,
        line: MutableState<String>,
    ) {
        scope.launch {
            val intent = withContext(Dispatchers.IO) { CleanScan.open(context, item.path) }
            val message =
                if (intent == null) {
                    cannotOpen
                } else {
                    // openFirst takes a list and a launcher and returns a Boolean, so the single
                    // intent is wrapped in a one-element list; true clears the message.
                    val intents = listOf(intent)
                    if (openFirst(intents) { launchIntent(context, it) })
                        ""
                    else cannotOpen
                }
            // This runs after withContext has returned, so line is written on the scope's own
            // dispatcher rather than on IO.
            line.value = message
        }
    }

    private fun launchIntent(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
