/*
 * Compose screens for the PIN lock and the quiet and study plans. PinEntry, PinDialog and
 * ForgotPart check a PIN, a one-time code, a recovery code or a reset code against Lock.
 * PinSection and AuthSection set up and remove these through Lock, and adminAsk or adminPass guard
 * the changes that need permission. QuietPage shows one Quiet plan from a RuleBook; each change
 * builds a copied Quiet and hands it to the edit callback together with the study flag. The
 * quietPage helpers read and write MutableState holders, and quietPageSave turns a changed Quiet
 * into a RuleBook transform for an onChange callback.
 */
@file:JvmName("Stage10Kt")

package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.FrontApp
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.Totp
import com.tallavik.app.vpn.Vpn
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ResetRequest
import unnamed.db2

/**
 * Forgotten-PIN screen. Way 1 takes a recovery code; way 2 asks the lock for a reset request and
 * takes the reset code given back for it. [onReset] runs once either way has opened the lock.
 */
@Composable
private fun ForgotPart(onReset: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Only the expanded flag is saveable, so it survives recreation; the typed codes and any
    // fetched request start over.
    var open by rememberSaveable { mutableStateOf(false) }
    var recovery by remember { mutableStateOf("") }
    var resetCode by remember { mutableStateOf("") }
    // Holds the licence and code from Lock.resetRequest, or null when the lock gave none back.
    var request by remember { mutableStateOf<ResetRequest?>(null) }
    // Separates "not asked yet" from "asked and got null", so a null request shows
    // reset_no_licence instead of the request button again.
    var requested by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }

    // The wait message while the lock is throttling wrong tries, else the given message.
    fun waitOr(id: Int): String {
        val seconds = Lock.waitSeconds(context)
        return if (seconds > 0) context.getString(R.string.pin_wait, seconds) else context.getString(id)
    }

    // While collapsed, only the link is composed and the rest of the function is skipped.
    if (!open) {
        TextButton(onClick = { open = true }, modifier = Modifier.testTag("forgotOpen")) { Text("PIN forgotten?") }
        return
    }

    Text(stringResource(R.string.forgot_title), fontWeight = FontWeight.SemiBold)

    Soft(stringResource(R.string.forgot_body))

    Text(stringResource(R.string.forgot_way1))

    // The recovery code is cut to 24 characters, and any edit clears the last message.
    TextField(
        value = recovery,
        onValueChange = { recovery = it.take(24); message = "" },
        modifier = Modifier.fillMaxWidth().testTag("recField"),
        label = { Text("Recovery code") },
        singleLine = true
    )

    // busy is set before the coroutine starts, so the button stays disabled until the check ends;
    // the finally block clears busy even when Lock.recover throws.
    Button(
        onClick = {
            busy = true
            scope.launch {
                try {
                    if (Lock.recover(context, recovery)) {
                        onReset()
                    } else {
                        // If this wrong try has started a wait, the wait is shown in place of the
                        // plain "wrong" text.
                        message = waitOr(R.string.reset_wrong)
                    }
                    // The typed code is cleared after a right or a wrong answer.
                    recovery = ""
                } finally {
                    busy = false
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy && recovery.isNotBlank()
    ) { Text("Use recovery code") }

    if (busy) BusyBar()

    Text(stringResource(R.string.forgot_way2))
    if (!requested) {
        // The request is fetched on the first press and kept in state. requested turns true even
        // when the lock returns null.
        Button(
            onClick = {
                request = Lock.resetRequest(context)?.let { ResetRequest(it.first, it.second) }
                requested = true
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Request a reset") }
    } else {
        // A local copy, because the delegated var cannot be smart-cast to non-null.
        val outcome = request
        if (outcome == null) {
            Soft(stringResource(R.string.reset_no_licence))
        } else {
            Soft(stringResource(R.string.reset_send))
            SelectionContainer {
                // The licence and code go into one formatted string, and SelectionContainer lets
                // the user copy it.
                Text(
                    stringResource(R.string.reset_request, outcome.licence, outcome.code),
                    modifier = Modifier.testTag("resetRequest")
                )
            }

            // Reset codes may be up to 240 characters long, which is far longer than the recovery
            // code field allows.
            TextField(
                value = resetCode,
                onValueChange = { resetCode = it.take(240); message = "" },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("The reset code they read back") },
                singleLine = true
            )

            // The wait is checked first, so Lock.resetWith is never called while a wait is on.
            // This runs straight in the click handler, not in a coroutine. The field is cleared in
            // all three branches.
            Button(
                onClick = {
                    val seconds = Lock.waitSeconds(context)
                    if (seconds > 0) {
                        message = context.getString(R.string.pin_wait, seconds)
                    } else if (Lock.resetWith(context, resetCode)) {
                        onReset()
                    } else {
                        message = waitOr(R.string.reset_wrong)
                    }
                    resetCode = ""
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = resetCode.isNotBlank()
            ) { Text("Reset and open my settings") }
        }
    }

    // Both ways share this one error line.
    if (message.isNotEmpty()) Text(message, color = MaterialTheme.colorScheme.error)
}

/** A section heading. */
@Composable
fun Head(title: String) {
    Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
}

/** A dialog that asks for the PIN while the lock is asking. */
@Composable
fun PinDialog() {
    // The dialog is composed only while Lock.asking is true. Dismissing it, or pressing "stay",
    // calls Lock.cancelAsk.
    val asking by Lock.asking.collectAsState()
    if (asking) {
        AlertDialog(
            onDismissRequest = { Lock.cancelAsk() },
            dismissButton = { TextButton(onClick = Lock::cancelAsk) { Text(stringResource(R.string.stay)) } },
            confirmButton = {
                ForgotLink {
                    // After a reset, the pending ask is cancelled rather than answered.
                    Lock.cancelAsk()
                }
            },
            title = { Text(stringResource(R.string.ask_title)) },
            text = {
                Column {
                    Text(stringResource(R.string.ask_body))
                    Spacer(Modifier.height(12.dp))
                    // A right PIN or code answers the ask through Lock.answered.
                    PinEntry(onOpen = { Lock.answered() })
                }
            },
        )
    }
}

/** The PIN box with its check, and the one-time code box when one is set up. */
@Composable
internal fun PinEntry(onOpen: () -> Unit) {
    val ctx = LocalContext.current
    var pin by remember { mutableStateOf("") }
    var problem by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }
    // tryNow is the key of the LaunchedEffect below. Turning it on starts the check in a coroutine
    // tied to this composition.
    var tryNow by remember { mutableStateOf(false) }

    PinField(
        value = pin,
        label = stringResource(R.string.pin_field),
        onValueChange = { pin = it; problem = "" },
    )
    if (problem.isNotEmpty()) Text(problem, color = MaterialTheme.colorScheme.error)
    // The press only sets flags, and the effect does the work. busy keeps the button off until the
    // effect has finished.
    Button(
        enabled = !busy && pin.isNotEmpty(),
        modifier = Modifier.fillMaxWidth(),
        onClick = { busy = true; tryNow = true },
    ) { Text(stringResource(R.string.check_pin)) }

    // Runs the check once when tryNow turns on; the change back to false does nothing.
    LaunchedEffect(tryNow) {
        if (!tryNow) return@LaunchedEffect
        // Stays false when the check is skipped, so a throttled try counts as a failure.
        var ok = false
        // The wait is read before the check. Only an exact zero runs the check, so while a wait is
        // on, no PIN is tested and ok stays false.
        val wait = Lock.waitSeconds(ctx)
        if (wait == 0) {
            // The check runs off the main thread.
            ok = withContext(Dispatchers.IO) { Lock.unlock(ctx, pin) }
        }
        // The PIN is cleared and the flags reset whether or not the check ran. Putting tryNow back
        // to false relaunches the effect, which returns at once.
        pin = ""
        busy = false
        tryNow = false
        // For example, if the wait was 0 before, the PIN is wrong and Lock now reports 30, the
        // wait message shows max(0, 30) = 30. If the wait was 10 before, no check ran and the
        // larger of 10 and the current wait is shown.
        if (ok) onOpen()
        else {
            // Only call the PIN wrong when no wait applies; otherwise show the wait.
            if (wait <= 0 && Lock.waitSeconds(ctx) <= 0) problem = ctx.getString(R.string.pin_wrong)
            else problem = ctx.getString(R.string.pin_wait, max(wait, Lock.waitSeconds(ctx)))
        }
    }
    // The forgotten-PIN way gets the same onOpen, so a recovery or a reset finishes like a right
    // PIN.
    ForgotPart(onOpen)
    // When a one-time code is set up, it can open the lock too.
    if (Lock.authSet(ctx)) {
        // This state is remembered inside the if block, so it is dropped whenever Lock.authSet
        // turns false.
        var code by remember { mutableStateOf("") }
        Soft(stringResource(R.string.auth_ask_body))
        // Only digits are kept, at most six, and the open button is enabled only at exactly six.
        TextField(
            value = code,
            onValueChange = { code = it.filter(Char::isDigit).take(6); problem = "" },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_code_field)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        // Like the reset way, this checks the wait before trying the code. A failed code always
        // shows auth_code_wrong, and the code is cleared after every press.
        OutlinedButton(
            onClick = {
                val wait = Lock.waitSeconds(ctx)
                if (wait > 0) problem = ctx.getString(R.string.pin_wait, wait)
                else if (Lock.unlockWithCode(ctx, code)) onOpen()
                else problem = ctx.getString(R.string.auth_code_wrong)
                code = ""
            },
            enabled = code.length == 6,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.auth_open_btn)) }
    }
}

/** A PIN field where only digits can go in, up to 12 of them. */
@Composable
internal fun PinField(value: String, label: String, onValueChange: (String) -> Unit) {
    // The filter runs before onValueChange, so the caller only ever receives up to 12 digits. For
    // example, "12a3" arrives as "123". The text is masked, and the number-password keyboard is
    // asked for.
    TextField(
        value = value,
        onValueChange = { v ->
            onValueChange(v.filter(Char::isDigit).take(12))
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
        ),
        visualTransformation = PasswordVisualTransformation(),
    )
}

/** In place of a closed section: the PIN (or a one-time code, or the way to a forgotten PIN) opens it. */
@Composable
fun PinScreen() {
    Page(stringResource(R.string.pin_enter)) {
        Soft(stringResource(R.string.pin_enter_body))
        // The empty onOpen means a right PIN triggers nothing here beyond what Lock.unlock does
        // itself.
        PinEntry {}
    }
}

/**
 * Sets the PIN, locks now, removes the PIN and issues new recovery codes, and shows the one-time
 * code and phone-lock options. Lock.state decides which controls appear.
 */
@Composable
fun PinSection() {
    val ctx = LocalContext.current
    val state by Lock.state.collectAsState()
    // whether the dialog for choosing a new pin is open
    var choosing by remember { mutableStateOf(false) }
    var msg by rememberSaveable { mutableStateOf("") }
    // recovery code shown once in a dialog; empty while there is none to show
    var recovery by rememberSaveable { mutableStateOf("") }
    // Shown below only when a reset happened and no PIN is set now.
    val resetDone by Lock.wasReset.collectAsState()
    val scope = rememberCoroutineScope()
    // Runs once per context when the section enters composition, so Lock.state is current before
    // the first press.
    LaunchedEffect(ctx) { Lock.refresh(ctx) }

    Head(stringResource(R.string.pin_title))
    Soft(stringResource(R.string.pin_body))
    if (!state.set) {
        Button(onClick = { choosing = true; msg = "" }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.pin_set))
        }
    } else {
        Text(stringResource(R.string.pin_is_set))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Locking again needs no permission, while removing the PIN goes through adminAsk.
            OutlinedButton(onClick = { Lock.close(); msg = ctx.getString(R.string.pin_locked_now) }) {
                Text(stringResource(R.string.pin_lock_now))
            }
            TextButton(onClick = {
                adminAsk(ctx) { if (Lock.remove(ctx)) msg = ctx.getString(R.string.pin_removed) }
            }, modifier = Modifier.testTag("pin-remove")) { Text(stringResource(R.string.pin_remove)) }
        }
    }
    // A local copy of Settings.lock. It is updated together with the setting, so the switch shows
    // the change without reading the setting again.
    var phoneLock by remember { mutableStateOf(Settings.lock(ctx)) }
    SwitchCard(stringResource(R.string.lock_switch_title), stringResource(R.string.lock_switch_body),
        phoneLock) { Settings.setLock(ctx, it); phoneLock = it }
    if (state.set) {
        // A new recovery code needs permission through adminAsk. Its result fills recovery, which
        // opens the dialog below.
        TextButton(onClick = {
            adminAsk(ctx) { scope.launch { recovery = Lock.newRecovery(ctx) } }
        }) { Text(stringResource(R.string.rec_new)) }
    }
    if (resetDone && !state.set)
        Text(stringResource(R.string.reset_done), modifier = Modifier.testTag("resetDone"),
            fontWeight = FontWeight.Bold)
    if (msg.isNotEmpty()) Text(msg)

    // The one-time code setup is offered only while a PIN is set.
    if (state.set) AuthSection()

    // The code shows only until OK clears recovery, so it cannot be brought back from this state.
    if (recovery.isNotEmpty()) {
        // cannot be dismissed from outside; only the confirm button closes it
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = { recovery = "" }) { Text(stringResource(R.string.ok)) }
            },
            title = { Text(stringResource(R.string.rec_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SelectionContainer { Text(recovery) }
                    Soft(stringResource(R.string.rec_body))
                }
            })
    }

    if (choosing) {
        // choose a new pin, then confirm it by typing it again.
        var first by remember { mutableStateOf("") }
        var confirm by remember { mutableStateOf("") }
        var error by remember { mutableStateOf("") }
        var busy by remember { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { choosing = false },
            confirmButton = {
                Button(enabled = !busy, onClick = {
                    if (first.isEmpty() || first != confirm) {
                        error = ctx.getString(R.string.pin_mismatch)
                    } else {
                        busy = true
                        scope.launch {
                            // Lock.create returns the new recovery code, or null on failure. A
                            // code closes the chooser and opens the recovery dialog through
                            // recovery.
                            val code = Lock.create(ctx, first)
                            busy = false
                            if (code != null) {
                                recovery = code
                                msg = ctx.getString(R.string.pin_created)
                                choosing = false
                            } else error = ctx.getString(R.string.pin_error)
                        }
                    }
                }) { Text(stringResource(R.string.pin_set)) }
            },
            dismissButton = {
                TextButton(onClick = { choosing = false }) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.pin_new)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = first, onValueChange = { first = it },
                        label = { Text(stringResource(R.string.pin_new)) })
                    if (error.isNotEmpty()) Text(error)
                    OutlinedTextField(value = confirm, onValueChange = { confirm = it },
                        label = { Text(stringResource(R.string.pin_retype)) })
                }
            })
    }
}

/**
 * Reads the index of the time window being edited; null means no time dialog.
 */
private fun quietPageLambda10(state: MutableState<Int?>): Int? {
    val expanded = state.value
    return expanded
}
 /**
  * Sets that index: null closes the dialog, and the window count means a new window.
  */
 internal fun quietPageLambda11(state: MutableState<Int?>, expanded: Int?): Unit {
    state.value = expanded
 }
/**
 * Reads a Boolean flag; quietPageLambda14 sets the same holder for the apps sheet.
 */
private fun quietPageLambda13(state: MutableState<Boolean>): Boolean {
    val sheet = state.value
    return sheet
}
private fun quietPageLambda14(state: MutableState<Boolean>, sheet: Boolean): Unit {
    state.value = sheet
}
/**
 * Reads the flag that quietPageLambda17 sets for the keep sheet.
 */
private fun quietPageLambda16(state: MutableState<Boolean>): Boolean {
    val edit = state.value
    return edit
}
private fun quietPageLambda17(state: MutableState<Boolean>, edit: Boolean): Unit {
    state.value = edit
}
/**
 * Creates a fresh empty String holder.
 */
private fun quietPageLambda19Lambda18(): MutableState<String> {
    val mutableStateOf = mutableStateOf("")
    return mutableStateOf
}
/**
 * The read and write pair for a String holder such as the typed limit.
 */
private fun quietPageLambda20(state: MutableState<String>): String {
    val string = state.value
    return string
}
private fun quietPageLambda21(state: MutableState<String>, string: String): Unit {
    state.value = string
}
/**
 * Reads the package-to-label map.
 */
private fun quietPageLambda23(state: MutableState<Map<String, String>>): Map<String, String> {
    val names = state.value
    return names
}
private fun quietPageLambda24(state: MutableState<Map<String, String>>, names: Map<String, String>): Unit {
    state.value = names
}
/**
 * Creates a fresh false Boolean holder for the ask flag.
 */
private fun quietPageLambda27Lambda26(): MutableState<Boolean> {
    val mutableStateOf = mutableStateOf(false)
    return mutableStateOf
}
private fun quietPageLambda28(state: MutableState<Boolean>): Boolean {
    val ask = state.value
    return ask
}
private fun quietPageLambda29(state: MutableState<Boolean>, ask: Boolean): Unit {
    state.value = ask
}
/**
 * Closes the ask without saving anything.
 */
private fun quietPageLambda33Lambda32(asking: MutableState<Boolean>): Unit {
    quietPageLambda29(asking, false)
 }
/**
 * Closes the ask and saves q. The wizard_started message uses the plan's own name, or the given
 * name when that name is blank.
 */
private fun quietPageLambda36Lambda35(context: Context, asking: MutableState<Boolean>, name: String, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, q: Quiet): Unit {
    quietPageLambda29(asking, false)
    quietPageSave(onChange, message, isStudy, context.getString(R.string.wizard_started, q.name.ifBlank { name }), q)
 }
private fun quietPageLambda4(snapshots: State<Modes.Snapshot>): Modes.Snapshot {
    val snapshot = snapshots.value
    return snapshot
}
/**
 * Saves a copy with on switched, with the matching on or off message.
 */
private fun quietPageLambda41Lambda40(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_turned_on else R.string.quiet_turned_off), quiet.copy(on = on))
 }
private fun quietPageLambda43Lambda42(asking: MutableState<Boolean>): Unit {
    quietPageLambda29(asking, true)
}
/**
 * Saves a renamed plan with the plan_name_saved message.
 */
private fun quietPageLambda45Lambda44(context: Context, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, merged: Quiet): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(R.string.plan_name_saved), merged)
}
/**
 * Caps the list at six windows. With six already there, it shows quiet_time_max. With three, it
 * sets the index to 3, which is past the end, so the window will be appended.
 */
private fun quietPageLambda48Lambda47(quiet: Quiet, context: Context, message: MutableState<String>, editing: MutableState<Int?>): Unit {
    if (quiet.windows.size >= 6) {
        quietPageLambda8(message, context.getString(R.string.quiet_time_max))
    } else {
        quietPageLambda11(editing, quiet.windows.size)
    }
 }
/**
 * Saves the "all apps" flag with its on or off message.
 */
private fun quietPageLambda50Lambda49(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_all_on else R.string.quiet_all_off), quiet.copy(all = on))
 }
private fun quietPageLambda57Lambda56Lambda53Lambda52(group: AppGroup, receiver: SemanticsPropertyReceiver): Unit {
    db2.e(group.label, receiver)
}
/**
 * Adds or removes the group key in the plan's group set. The message names the group by its label.
 */
private fun quietPageLambda57Lambda56Lambda55Lambda54(context: Context, group: AppGroup, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    val label = group.label
    val groups = if (on) quiet.groups + group.key else quiet.groups - group.key
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_group_on else R.string.quiet_group_off, label), quiet.copy(groups = groups))
 }
private fun quietPageLambda59Lambda58(appsSheet: MutableState<Boolean>): Unit {
    quietPageLambda14(appsSheet, true)
}
private fun quietPageLambda6Lambda5(): MutableState<String> {
    val mutableStateOf = mutableStateOf("")
    return mutableStateOf
}
private fun quietPageLambda62Lambda61(keepSheet: MutableState<Boolean>): Unit {
    quietPageLambda17(keepSheet, true)
}
/**
 * Forwards a ready message and plan to quietPageSave unchanged.
 */
private fun quietPageLambda64Lambda63(onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, s: String, q: Quiet): Unit {
    quietPageSave(onChange, message, isStudy, s, q)
 }
// Keeps only the digits of the typed limit, at most four of them.
private fun quietPageLambda66Lambda65(limitText: MutableState<String>, message: MutableState<String>, text: String): Unit {
    quietPageLambda21(limitText, text.filter { it.isDigit() }.take(4))
    quietPageLambda8(message, "")
 }
private fun quietPageLambda7(state: MutableState<String>): String {
    val string = state.value
    return string
}
/**
 * Accepts only 5 to 1440 minutes. For example, "3" shows quiet_limit_bad and returns with the text
 * still there, "" becomes 0 and fails the same way, and "90" saves limitMin = 90 and clears the
 * field.
 */
private fun quietPageLambda71Lambda68Lambda67(context: Context, quiet: Quiet, limitText: MutableState<String>, message: MutableState<String>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, isStudy: Boolean): Unit {
    val minutes = quietPageLambda20(limitText).toIntOrNull() ?: 0
    if (!((5..1440).contains(minutes))) {
        quietPageLambda8(message, context.getString(R.string.quiet_limit_bad))
        return
    }
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_limit_set, minutes), quiet.copy(limitMin = minutes))
    quietPageLambda21(limitText, "")
 }
/**
 * A limit of 0 means no daily limit.
 */
private fun quietPageLambda71Lambda70Lambda69(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_limit_removed), quiet.copy(limitMin = 0))
 }
/**
 * Saves the extra flag with its message.
 */
private fun quietPageLambda73Lambda72(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_extra_on else R.string.quiet_extra_off), quiet.copy(extra = on))
 }
/**
 * Saves the self flag with its message.
 */
private fun quietPageLambda75Lambda74(context: Context, quiet: Quiet, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, on: Boolean): Unit {
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_self_on else R.string.quiet_self_off), quiet.copy(self = on))
 }
/**
 * Writes the message text; an empty string hides it.
 */
private fun quietPageLambda8(state: MutableState<String>, text: String): Unit {
    state.value = text
}
private fun quietPageLambda81Lambda77Lambda76(editing: MutableState<Int?>): Unit {
    quietPageLambda11(editing, null)
}
/**
 * The editor is closed before saving. index is the slot of the window being edited, and existing
 * is null for a new window.
 */
private fun quietPageLambda81Lambda80Lambda79(existing: QuietWindow?, quiet: Quiet, context: Context, editing: MutableState<Int?>, index: Int, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, w: QuietWindow): Unit {
    quietPageLambda11(editing, null)
    val windows = quiet.windows
    // A new window is appended; an edited one replaces the entry at its index.
    val updated = 
        if (existing == null) {
            windows + w
        } else {
            windows.toMutableList().also { list ->
                list[index] = w
            }
        }
    // The message shows the saved times in Quiet.clock form.
    quietPageSave(onChange, message, isStudy, context.getString(R.string.quiet_time_saved, Quiet.clock(w.from), Quiet.clock(w.to)), quiet.copy(windows = updated))
 }
/**
 * The plan is read from book first, and the passed quiet is used only when book has no plan for
 * this mode. The label falls back to the package name when names has no entry for it.
 */
private fun quietPageLambda84Lambda83(context: Context, isStudy: Boolean, book: RuleBook, quiet: Quiet, names: MutableState<Map<String, String>>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, pkg: String, on: Boolean): Unit {
    val activePlan = if (isStudy) book.study else book.quiet
    val target = activePlan ?: quiet
    val labelApp = quietPageLambda23(names)[pkg] ?: pkg
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_app_on else R.string.quiet_app_off, labelApp), target.copy(apps = if (on) target.apps + pkg else target.apps - pkg))
 }
private fun quietPageLambda86Lambda85(appsSheet: MutableState<Boolean>): Unit {
    quietPageLambda14(appsSheet, false)
}
/**
 * Same as the apps toggle above, but for the keep set.
 */
private fun quietPageLambda89Lambda88(context: Context, isStudy: Boolean, book: RuleBook, quiet: Quiet, names: MutableState<Map<String, String>>, onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, pkg: String, on: Boolean): Unit {
    val activePlan = if (isStudy) book.study else book.quiet
    val target = activePlan ?: quiet
    val labelApp = quietPageLambda23(names)[pkg] ?: pkg
    quietPageSave(onChange, message, isStudy, context.getString(if (on) R.string.quiet_keep_on else R.string.quiet_keep_off, labelApp), target.copy(keep = if (on) target.keep + pkg else target.keep - pkg))
 }
private fun quietPageLambda91Lambda90(keepSheet: MutableState<Boolean>): Unit {
    quietPageLambda17(keepSheet, false)
}
/**
 * Clears the old message, then hands onChange the phrase and a transform. The transform writes
 * merged into whichever RuleBook onChange applies it to.
 */
internal fun quietPageSave(onChange: (String, (RuleBook) -> RuleBook) -> Unit, message: MutableState<String>, isStudy: Boolean, phrase: String, merged: Quiet): Unit {
    quietPageLambda8(message, "")
    onChange.invoke(phrase) { quietPageSaveLambda31(isStudy, merged, it) }
 }
/**
 * isStudy picks the slot: setStudy for the study plan, setQuiet for the quiet plan.
 */
private fun quietPageSaveLambda31(isStudy: Boolean, merged: Quiet, it: RuleBook): RuleBook {
    val updated = if (isStudy) it.setStudy(merged) else it.setQuiet(merged)
    return updated
}
/**
 * Body text in the muted onSurfaceVariant colour.
 */
@Composable
 fun Soft(words: String) {
    Text(color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, text = words)
 }

@Composable
fun TimeDialog(window: QuietWindow?, onDismiss: () -> Unit, onSave: (QuietWindow) -> Unit) {
    // A new window starts at 22:00 to 06:00 on days 1 to 7. An existing window starts from its own
    // values formatted by Quiet.clock.
    val fromText = remember { mutableStateOf(window?.let { Quiet.clock(it.from) } ?: "22:00") }
    val toText = remember { mutableStateOf(window?.let { Quiet.clock(it.to) } ?: "06:00") }
    val days = remember { mutableStateOf(window?.days ?: (1..7).toSet()) }
    val invalid = remember { mutableStateOf(false) }
    // Quiet.moment must parse both times. Equal times and an empty day set are refused by setting
    // invalid. A start later than the end, such as 22:00 to 06:00, is allowed.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    val from = Quiet.moment(fromText.value); val to = Quiet.moment(toText.value)
                    if (from == null || to == null || from == to || days.value.isEmpty()) { invalid.value = true } else {
                        // The dialog does not close itself; the caller's onSave or onDismiss has
                        // to do it.
                        onSave(
                            QuietWindow(
                                from = from, to = to, days = days.value,
                            ),
                        )
                    }
                },
            ) { Text(stringResource(R.string.save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.quiet_times)) },
        text = { TimeDialogBody(fromText, invalid, toText, days)() },
    )
}

/**
 * Switches partner watching and lists Fleet.partnerLines while it is on. want holds a requested
 * change until the effect below has carried it out.
 */
@Composable
fun TogetherSection() {
    val context = LocalContext.current
    val state by Vpn.state.collectAsState()
    var on by remember { mutableStateOf(Settings.partnerWatch(context)) }
    var want by remember { mutableStateOf<Boolean?>(null) }
    var lines by remember { mutableStateOf(Fleet.partnerLines(context)) }
    var message by rememberSaveable { mutableStateOf("") }
    Head(stringResource(R.string.together_title)); Soft(stringResource(R.string.together_body))
    // Without an enrolled, own VPN state the switch is hidden, unless watching is already on. If
    // it is on, the switch still shows and it can be turned off.
    if ((!state.enrolled || !state.own) && !on) {
        Text(stringResource(R.string.together_needs))
        return
    }
    SwitchCard(
        stringResource(R.string.together_switch), stringResource(R.string.together_switch_body),
        on, want != null,
    ) { want = it }
    // Keyed on want. Setting true or false starts the work on the IO dispatcher. The message shows
    // "working" and then the result. on and lines are read back from Settings and Fleet rather
    // than taken from want.
    LaunchedEffect(want) {
        val turnOn = want ?: return@LaunchedEffect
        message = context.getString(R.string.together_working)
        message = withContext(Dispatchers.IO) { setTogetherPartner(context, turnOn) }
        on = Settings.partnerWatch(context)
        lines = Fleet.partnerLines(context)
        // Going back to null lets a later request for the same value change the key again, so the
        // effect runs again.
        want = null
    }
    if (message.length > 0) Text(message)
    if (on) {
        if (lines.isEmpty()) Soft(stringResource(R.string.together_all_well))
        else lines.forEach { Text(it) }
    }
}

/**
 * Order of checks: with a PIN set, Lock.ask gets then. With none, if the phone-lock setting is on
 * and Unlock reports it possible, the system prompt runs then only on true. Otherwise then runs at
 * once without asking.
 */
fun adminAsk(context: Context, then: () -> Unit) {
    if (Lock.isSet(context)) {
        Lock.ask(then)
        return
    }
    if (Settings.lock(context) && Unlock.INSTANCE.possible(context)) {
        Unlock.INSTANCE.ask(context, context.getString(R.string.lock_prompt)) { if (it == true) then() }
        return
    }
    then()
}

/**
 * Unlike adminAsk, an already open lock runs then straight away. With no PIN, Unlock is asked
 * without checking the phone-lock setting or whether Unlock is possible.
 */
fun adminPass(context: Context, then: () -> Unit) {
    if (Lock.open(context)) {
        then()
        return
    }
    if (Lock.isSet(context)) {
        Lock.ask(then)
        return
    }
    Unlock.INSTANCE.ask(context, context.getString(R.string.lock_prompt)) { if (it == true) then() }
}

/** Starting plan for quiet time: 22:00 to 06:00 every day, social apps. */
private val QUIET_START = Quiet(
    on = false,
    windows = listOf(QuietWindow(1320, 360, (1..7).toSet())),
    groups = setOf("social"),
    extra = true,
)

/** The quiet face, and the same face in study shoes. */
@Composable
fun QuietPage(book: RuleBook?, studyMode: Boolean = false, edit: (Boolean, Quiet) -> Unit) {
    val ctx = LocalContext.current
    val modes by Modes.state.collectAsState()
    // A staff device sees the plan read-only: switches get asStaff, and edit buttons are hidden.
    val asStaff = staffDevice()
    val admin = Fleet.state.collectAsState().value.admin

    var note by rememberSaveable { mutableStateOf("") }
    var editingWindow by remember { mutableStateOf<Int?>(null) }
    var editingApps by remember { mutableStateOf(false) }
    var editingKeep by remember { mutableStateOf(false) }
    var limitText by rememberSaveable { mutableStateOf("") }
    var names by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Labels load once, off the main thread, from the installed applications. Until they arrive,
    // names is empty, and the keep list falls back to package ids.
    LaunchedEffect(Unit) {
        names = withContext(Dispatchers.IO) {
            val pm = ctx.packageManager
            pm.getInstalledApplications(0).associate { it.packageName to pm.getApplicationLabel(it).toString() }
        }
    }
    val sites = rememberSites()
    var replan by rememberSaveable { mutableStateOf(false) }

    Soft(stringResource(if (studyMode) R.string.study_intro else R.string.quiet_intro))

    // Nothing below is shown until the book is loaded.
    if (book == null) {
        Waiting(stringResource(R.string.loading_apps))
        return
    }

    if (asStaff) StaffNote()

    val base = if (studyMode) book.study else book.quiet
    // With no saved plan, q is a starting plan: studyStart(sites) for study and QUIET_START for
    // quiet.
    val q = base ?: if (studyMode) studyStart(sites) else QUIET_START
    val fallbackName = stringResource(if (studyMode) R.string.plan_default_study else R.string.plan_default_quiet)

    // No saved plan yet, or the user asked to plan again: show the wizard instead of the page.
    if (!asStaff && (base == null || replan)) {
        // The cancel action is passed only when a plan already exists. A finished plan with a
        // blank name is saved under the mode's default name.
        PlanWizard(
            studyMode,
            sites,
            q,
            book,
            if (base != null) {
                { replan = false }
            } else null,
        ) { plan ->
            replan = false
            note = ""
            edit(studyMode, if (plan.name.isBlank()) plan.copy(name = fallbackName) else plan)
        }
        return
    }

    SwitchCard(
        if (q.name.isBlank()) fallbackName else q.name,
        if (q.why.isBlank()) stringResource(R.string.quiet_switch_body) else q.why,
        q.on,
        asStaff,
    ) { on ->
        note = ""
        edit(studyMode, q.copy(on = on))
    }
    // An until of 0 or less shows "not now" for a plan that is on.
    val until = if (studyMode) modes.studyUntil else modes.quietUntil
    if (q.on) {
        Text(
            if (until > 0L) stringResource(R.string.quiet_now, clock(until))
            else stringResource(R.string.quiet_not_now),
            fontWeight = FontWeight.Bold,
        )
    }

    if (!asStaff) {
        OutlinedButton(onClick = { replan = true }, modifier = Modifier.fillMaxWidth()) {
            Text("Change plan")
        }
        PlanNameSection(q) { renamed ->
            note = ""
            edit(studyMode, renamed)
        }
    }

    Head(stringResource(R.string.quiet_times))
    if (q.windows.isEmpty()) Soft(stringResource(R.string.quiet_no_times))
    q.windows.forEachIndexed { index, window ->
        Card(modifier = Modifier.fillMaxWidth()) {
            // Takes the first two components, the start and end minutes.
            val (start, end) = window
            Row(
                Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Minutes after midnight become clock text. For example, 1320 and 360 give "22:00
                // – 06:00".
                Text(
                    "%02d:%02d – %02d:%02d".format(start / 60, start % 60, end / 60, end % 60),
                    Modifier.weight(1f),
                )
                if (!asStaff) {
                    TextButton(onClick = { editingWindow = index }) { Text("Edit") }
                    // Removes the window at this index and keeps the rest in order.
                    TextButton(onClick = {
                        note = ""
                        edit(studyMode, q.copy(windows = q.windows.filterIndexed { i, _ -> i != index }))
                    }) { Text("Remove") }
                }
            }
        }
    }
    if (!asStaff) {
        // The new index equals the list size, so getOrNull below finds nothing and the window is
        // appended.
        OutlinedButton(
            onClick = {
                note = ""
                // A new time is edited at an index past the end of the list.
                editingWindow = q.windows.size
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Add time")
        }
    }

    Head(stringResource(R.string.quiet_what))
    SwitchCard(
        stringResource(R.string.quiet_all),
        stringResource(R.string.quiet_all_body),
        q.all,
        asStaff,
    ) { all ->
        note = ""
        edit(studyMode, q.copy(all = all))
    }
    // The group list is hidden when all apps are covered, and the "system" group is never offered.
    if (!q.all) {
        AppGroup.entries.filter { it.key != "system" }.forEach { group ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(group.label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                // Clearing the semantics makes the checkbox announce only the group label.
                Checkbox(
                    checked = group.key in q.groups,
                    onCheckedChange = { checked ->
                        note = ""
                        val next = if (checked) q.groups + group.key else q.groups - group.key
                        edit(studyMode, q.copy(groups = next))
                    },
                    modifier = Modifier.clearAndSetSemantics { contentDescription = group.label },
                    enabled = !asStaff,
                )
            }
        }
        Soft(stringResource(R.string.quiet_apps_count, q.apps.size))
        if (!asStaff) {
            OutlinedButton(onClick = { editingApps = true }, modifier = Modifier.fillMaxWidth()) {
                Text("Choose apps")
            }
        }
        // Warns when neither groups nor single apps are picked.
        if (q.groups.isEmpty() && q.apps.isEmpty()) {
            Text(stringResource(R.string.quiet_nothing_chosen))
        }
    }

    Head(stringResource(R.string.quiet_keep))
    Soft(stringResource(R.string.quiet_keep_body))
    if (q.keep.isNotEmpty()) {
        // Kept apps are listed by label, sorted, with the package id used when no label is known.
        Text(q.keep.map { names[it] ?: it }.sorted().joinToString(", "))
    }
    if (!asStaff) {
        OutlinedButton(onClick = { editingKeep = true }, modifier = Modifier.fillMaxWidth()) {
            Text("Choose apps to keep")
        }
    }

    // Unlike the other edits, this one keeps the section's message as the note.
    SitesSection(q, sites, asStaff, modes.privateDns) { message, changed ->
        note = message
        edit(studyMode, changed)
    }

    // The daily limit and the extra switch belong only to the quiet plan.
    if (studyMode) {
        if (note.isNotEmpty()) {
            Text(note)
        }
    } else {
        Head(stringResource(R.string.quiet_limit))
        Soft(stringResource(R.string.quiet_limit_body))
        if (q.limitMin > 0) {
            Text(stringResource(R.string.quiet_limit_now, q.limitMin, modes.quietUsedMin))
            // The used minutes need FrontApp.allowed; without it, a hint is shown.
            if (!FrontApp.allowed(ctx)) Text(stringResource(R.string.quiet_limit_needs_access))
        }
        if (!asStaff) {
            OutlinedTextField(
                value = limitText,
                onValueChange = {
                    limitText = it
                    note = ""
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Minutes a day") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Any positive whole number is saved here. Text that is not a number, or a number
                // of 0 or less, is ignored and left in the field.
                Button(onClick = {
                    val minutes = limitText.trim().toIntOrNull()
                    if (minutes != null && minutes > 0) {
                        note = ""
                        limitText = ""
                        edit(studyMode, q.copy(limitMin = minutes))
                    }
                }) {
                    Text("Set")
                }
                if (q.limitMin > 0) {
                    TextButton(onClick = {
                        note = ""
                        edit(studyMode, q.copy(limitMin = 0))
                    }) {
                        Text("Clear")
                    }
                }
            }
        }
        if (note.isNotEmpty()) {
            Text(note)
        }
        SwitchCard(
            stringResource(R.string.quiet_extra),
            stringResource(R.string.quiet_extra_body),
            q.extra,
            asStaff,
        ) { extra ->
            note = ""
            edit(studyMode, q.copy(extra = extra))
        }
    }

    // Only an admin sees the self switch.
    if (admin) {
        SwitchCard(
            stringResource(R.string.quiet_self),
            stringResource(R.string.quiet_self_body),
            q.self,
        ) { self ->
            note = ""
            edit(studyMode, q.copy(self = self))
        }
    }

    Soft("${stringResource(R.string.more_agreed_body)} ${stringResource(R.string.more_agreed)}.")

    // A local copy of the index, so it can be smart-cast. Saving replaces the window at the index,
    // or appends one when the index is past the end.
    val windowIndex = editingWindow
    if (windowIndex != null) {
        val window = q.windows.getOrNull(windowIndex)
        TimeDialog(window, { editingWindow = null }) { changed ->
            editingWindow = null
            note = ""
            val windows = if (window == null) {
                q.windows + changed
            } else {
                q.windows.toMutableList().also { it[windowIndex] = changed }
            }
            edit(studyMode, q.copy(windows = windows))
        }
    }
    // The dialog's done button calls onDone and then onDismiss, so closing follows every save.
    if (editingApps) {
        AppsDialog(
            book,
            q.apps,
            names,
            onDone = { picked, _ ->
                note = ""
                edit(studyMode, q.copy(apps = picked))
            },
        ) {
            editingApps = false
        }
    }
    if (editingKeep) {
        AppsDialog(
            book,
            q.keep,
            names,
            stringResource(R.string.quiet_keep),
            { picked, _ ->
                note = ""
                edit(studyMode, q.copy(keep = picked))
            },
        ) {
            editingKeep = false
        }
    }
}

/** Under the PIN question: the way to a forgotten PIN. [onReset] runs once it has opened the lock. */
@Composable
fun ForgotLink(onReset: () -> Unit) {
    // Not saveable, so the dialog closes on recreation.
    var open by remember { mutableStateOf(false) }
    TextButton(onClick = { open = true }) { Text(stringResource(R.string.forgot_button)) }
    if (open) {
        AlertDialog(
            onDismissRequest = { open = false },
            confirmButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.forgot_title)) },
            text = {
                Column {
                    Soft(stringResource(R.string.forgot_body))
                    // The dialog closes before onReset runs.
                    ForgotPart { open = false; onReset() }
                }
            },
        )
    }
}

/** The one-time code app beside the PIN: link one, or take it off. */
@Composable
fun AuthSection() {
    val context = LocalContext.current
    // linked is a local copy of Lock.authSet, updated only when a removal succeeds here.
    val linked = remember { mutableStateOf(Lock.authSet(context)) }
    val linking = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    val problem = remember { mutableStateOf("") }
    // Keyed on linking, so a new key is made each time the link dialog opens or closes. Every
    // opening therefore shows a fresh key.
    val key = remember(linking.value) { Totp.newKey() }
    Head(stringResource(R.string.auth_title))
    Soft(stringResource(if (linked.value) R.string.auth_is_set else R.string.auth_body))
    if (linked.value) {
        TextButton(onClick = {
            adminAsk(context) {
                // Removal needs permission through adminAsk and changes the view only when
                // Lock.authRemove returns true.
                if (Lock.authRemove(context)) {
                    linked.value = false
                    message.value = context.getString(R.string.auth_removed)
                }
            }
        }) { Text(stringResource(R.string.auth_remove_button)) }
    } else {
        // Opening clears the code and problem from any earlier try.
        TextButton(onClick = { code.value = ""; problem.value = ""; linking.value = true }) {
            Text(stringResource(R.string.auth_add_button))
        }
    }
    if (message.value.isNotEmpty()) Text(message.value)
    if (linking.value) {
        AlertDialog(
            onDismissRequest = { linking.value = false },
            confirmButton = { AuthSaveButton(context, key, code, linked, linking, message, problem) },
            dismissButton = { TextButton(onClick = { linking.value = false }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(stringResource(R.string.auth_title)) },
            text = { Stage10AuthSection6(key, code, problem)() },
        )
    }
}

/**
 * Picks apps from [names] (id to label), searchable; [chosen] are ticked at the start. [onDone] gets
 * the picked ids and their labels, [onDismiss] closes the dialog.
 */
@Composable
fun AppsDialog(
    book: RuleBook?,
    chosen: Set<String>,
    names: Map<String, String>,
    title: String = stringResource(R.string.quiet_apps_title),
    onDone: (Set<String>, Map<String, String>) -> Unit,
    onDismiss: () -> Unit,
) {
    // picked starts from chosen and is not keyed, so a later change to chosen does not reset ticks
    // already made.
    var picked by remember { mutableStateOf(chosen) }
    val query = remember { mutableStateOf("") }
    // Sorted by lower-cased label, and sorted again only when names or book change.
    val apps = remember(names, book) { names.toList().sortedBy { it.second.lowercase() } }
    // A blank query shows all apps. Otherwise the label is matched ignoring case and the id with
    // case, so "cam" matches the label "Camera" but not an id part "Cam".
    val shown = apps.filter { query.value.isBlank() || it.second.contains(query.value, ignoreCase = true) || it.first.contains(query.value) }
    // onDone gets labels only for picked ids found in names; other picked ids stay in the set
    // without a label.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onDone(picked, names.filterKeys { it in picked }); onDismiss() }) {
                Text(stringResource(R.string.quiet_apps_done))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(title) },
        text = {
            AppsDialogContent(shown, picked, { pkg, on -> picked = if (on) picked + pkg else picked - pkg }, query)
        },
    )
}

/** The wait message while the lock is throttling wrong tries, else the message [id]. */
internal fun waitOr(context: Context, id: Int): String {
    // The same rule as the local waitOr in ForgotPart: a running wait takes the place of message
    // id.
    val seconds = Lock.waitSeconds(context)
    return if (seconds > 0) context.getString(R.string.pin_wait, seconds) else context.getString(id)
}
