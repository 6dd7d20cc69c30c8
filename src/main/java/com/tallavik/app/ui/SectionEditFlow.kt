/*
 * Applies a rule edit on the IO dispatcher and reports it by snackbar: a made edit offers a timed
 * undo; a refused one shows the staff line, or asks for the admin password and then reruns the
 * edit.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun sectionEditFlow(
    scope: CoroutineScope,
    context: Context,
    lines: SnackbarHostState,
    staffLine: String,
    undoneLine: String,
    undoWord: String,
    line: String,
    change: (ShieldRules) -> ShieldRules,
) {
    if (withContext(Dispatchers.IO) { Rules.change(context, line, change) }) {
        // Dismissing the shown snackbar lets this one appear at once rather than queue behind it.
        lines.currentSnackbarData?.dismiss()
        // offer the undo action for a limited time
        val outcome = withTimeoutOrNull(8_000) {
            lines.showSnackbar(line, undoWord)
        }
        // A null from the 8_000 ms timeout, or a plain dismissal, keeps the edit in place.
        if (outcome != SnackbarResult.ActionPerformed) return
        withContext(Dispatchers.IO) { Rules.undo(context) }
        lines.showSnackbar(undoneLine)
    } else if (!Fleet.canEdit(context)) {
        lines.showSnackbar(staffLine)
    } else if (!Lock.open(context)) {
        // ask for the admin password, then run the edit again
        adminPass(context) {
            sectionEdit(scope, context, lines, staffLine, undoneLine, undoWord, line, change)
        }
    }
}
