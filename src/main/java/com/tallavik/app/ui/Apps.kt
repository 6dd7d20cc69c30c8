package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Changes a rule through [changeRule] off the main thread and offers an undo
 * for 8 seconds. If the change is refused, the guardian is either told that
 * editing is no longer allowed or asked for the admin password, after which
 * the edit is tried again.
 */
internal fun edit(
    scope: CoroutineScope,
    context: Context,
    lines: SnackbarHostState,
    staffLine: String,
    undoneLine: String,
    undoWord: String,
    line: String,
    change: (Any?) -> Unit
) {
    scope.launch {
        // Runs on the IO dispatcher; false means the change was refused.
        val ok = withContext(Dispatchers.IO) { changeRule(context, line, change) }
        if (!ok) {
            // A refusal because the guardian can no longer edit is not turned
            // into a request for the lock password.
            if (!Fleet.canEdit(context)) {
                lines.showSnackbar(staffLine)
            } else if (!Lock.open(context)) {
                adminPass(context) {
                    // Retries the whole edit after the password, so a further refusal is handled
                    // the same way again.
                    edit(scope, context, lines, staffLine, undoneLine, undoWord, line, change)
                }
            }
            return@launch
        }
        // Dismissing first stops the undo line from queueing behind a snackbar already on screen.
        lines.currentSnackbarData?.dismiss()
        // The undo is offered for 8 seconds; after that the change is kept.
        val result = withTimeoutOrNull(8_000) { answerLine(lines, line, undoWord) }
        // A timeout gives null and a swipe gives Dismissed; both keep the change.
        if (result == SnackbarResult.ActionPerformed) {
            withContext(Dispatchers.IO) { undoRuleAction(context) }
            lines.showSnackbar(undoneLine)
        }
    }
}
