package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Net
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Tri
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
    change: (RuleBook) -> RuleBook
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

/**
 * Sets [group] on every network, or on [net] alone, through [edit]; the undo line says the
 * group and the word for its new state.
 */
internal fun groupSwitch(
    context: Context,
    ask: MutableState<String?>,
    scope: CoroutineScope,
    lines: SnackbarHostState,
    staffLine: String,
    undoneLine: String,
    undoWord: String,
    allowedWord: String,
    blockedWord: String,
    book: RuleBook,
    group: String,
    net: Net?,
    on: Boolean,
) {
    val line = groupFor(group).label + ": " + word(allowedWord, blockedWord, on)
    edit(scope, context, lines, staffLine, undoneLine, undoWord, line) {
        if (net == null) it.setGroup(group, on, false) else it.setGroupNet(group, net, on, false)
    }
}

/** The app's launcher icon, or an empty space of its size when it has none. */
@Composable
fun AppIcon(app: AppEntry) {
    val context = LocalContext.current
    val image = remember(app) { appIconImage(app, context) }
    if (image != null) {
        Image(image, contentDescription = null, modifier = Modifier.size(40.dp))
    } else {
        Spacer(Modifier.size(40.dp))
    }
}

/** [yes] when [flag] holds, else [no]. */
internal fun word(yes: String, no: String, flag: Boolean): String = if (flag) yes else no

/** A group's or app's state in words: allowed, blocked or mixed. */
@Composable
internal fun stateWords(state: Tri): String = stringResource(
    when (state) {
        Tri.ALLOWED -> R.string.allowed
        Tri.BLOCKED -> R.string.blocked
        Tri.MIXED -> R.string.mixed_group
    },
)
