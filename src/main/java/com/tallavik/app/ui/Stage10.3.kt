package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.launch

@Composable
fun PinScreen() {
    Page(stringResource(R.string.pin_enter)) { PinSection() }
}

@Composable
fun PinSection() {
    val ctx = LocalContext.current
    val state by Lock.state.collectAsState()
    // whether the dialog for choosing a new pin is open
    var choosing by remember { mutableStateOf(false) }
    // Saveable like recovery; choosing uses plain remember, so the new-pin dialog closes on
    // recreation.
    var msg by rememberSaveable { mutableStateOf("") }
    // recovery code shown once in a dialog; empty while there is none to show
    var recovery by rememberSaveable { mutableStateOf("") }
    val resetDone by Lock.wasReset.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on the context, so the lock state is reloaded once on entry and again only if the
    // context changes.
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
            // Locks now but keeps the pin; only remove clears it.
            OutlinedButton(onClick = { Lock.close(); msg = ctx.getString(R.string.pin_locked_now) }) {
                Text(stringResource(R.string.pin_lock_now))
            }
            TextButton(onClick = {
                adminAsk(ctx) { if (Lock.remove(ctx)) msg = ctx.getString(R.string.pin_removed) }
            }, modifier = Modifier.testTag("pin-remove")) { Text(stringResource(R.string.pin_remove)) }
        }
    }
    if (state.set) {
        TextButton(onClick = {
            adminAsk(ctx) { scope.launch { recovery = Lock.newRecovery(ctx) } }
        }) { Text(stringResource(R.string.rec_new)) }
    }
    // The reset notice shows only while no pin is set; setting a new pin hides it.
    if (resetDone && !state.set)
        Text(stringResource(R.string.reset_done), modifier = Modifier.testTag("resetDone"),
            fontWeight = FontWeight.Bold)
    if (msg.isNotEmpty()) Text(msg)

    if (state.set) AuthSection()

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
                        // Disables the confirm button while create runs, so a second tap cannot
                        // start a second create.
                        busy = true
                        scope.launch {
                            val code = Lock.create(ctx, first)
                            // Cleared before the result is checked, so a failed create leaves the
                            // button usable for another try.
                            busy = false
                            if (code != null) {
                                // Setting recovery opens the one-time code dialog; it is set in
                                // the same step that closes this dialog so the code is not lost.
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
