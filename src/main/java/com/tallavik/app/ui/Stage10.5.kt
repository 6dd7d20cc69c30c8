package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Lock
import com.tallavik.app.shield.Settings
import com.tallavik.app.vpn.Vpn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun TimeDialog(window: QuietWindow?, onDismiss: () -> Unit, onSave: (QuietWindow) -> Unit) {
    var fromText by remember { mutableStateOf(window?.let { Quiet.clock(it.from) } ?: "22:00") }
    var toText by remember { mutableStateOf(window?.let { Quiet.clock(it.to) } ?: "06:00") }
    // With no window, the dialog offers 22:00 to 06:00 on all seven days.
    var days by remember { mutableStateOf(window?.days ?: (1..7).toSet()) }
    var invalid by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    val from = Quiet.moment(fromText); val to = Quiet.moment(toText)
                    if (from == null || to == null || days.isEmpty()) { invalid = true } else {
                        onSave(
                            QuietWindow(
                                id = window?.id ?: "q${System.currentTimeMillis()}",
                                from = from, to = to, days = days,
                                on = window?.on ?: true,
                            ),
                        )
                    }
                },
            ) { Text("Save") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        },
        title = { Text("Quiet hours") },
        text = {
            Column {
                OutlinedTextField(
                    value = fromText,
                    onValueChange = { fromText = it; invalid = false },
                    label = { Text("From") },
                    singleLine = true,
                )
                OutlinedTextField(
                    value = toText,
                    onValueChange = { toText = it; invalid = false },
                    label = { Text("To") },
                    singleLine = true,
                )
                // One checkbox per weekday, 1..7
                Row {
                    for (day in 1..7) {
                        Checkbox(
                            checked = day in days,
                            onCheckedChange = { checked ->
                                days = if (checked) days + day else days - day
                                invalid = false
                            },
                        )
                    }
                }
                if (invalid) Text("Check the times and days")
            }
        },
    )
}

@Composable
fun TogetherSection() {
    val context = LocalContext.current
    val state by Vpn.state.collectAsState()
    var on by remember { mutableStateOf(Settings.partnerWatch(context)) }
    var want by remember { mutableStateOf<Boolean?>(null) }
    var lines by remember { mutableStateOf(Fleet.partnerLines(context)) }
    var message by rememberSaveable { mutableStateOf("") }
    Head(stringResource(R.string.together_title)); Soft(stringResource(R.string.together_body))
    // Once watching is on, the section stays usable even if enrolment or ownership is lost, so it
    // can still be switched off.
    if ((!state.enrolled || !state.own) && !on) {
        Text(stringResource(R.string.together_needs))
        return
    }
    // The last flag is true while a change is pending.
    SwitchCard(
        stringResource(R.string.together_switch), stringResource(R.string.together_switch_body),
        on, want != null,
    ) { want = it }
    // Keyed on want, so this runs each time the switch requests a change; null means nothing is
    // pending, which also covers first composition.
    LaunchedEffect(want) {
        val turnOn = want ?: return@LaunchedEffect
        message = context.getString(R.string.together_working)
        message = withContext(Dispatchers.IO) { Settings.partnerWatch(context).toString() }
        on = Settings.partnerWatch(context)
        lines = Fleet.partnerLines(context)
        // Clearing want marks the request done and re-keys the effect, which then stops at the
        // null check.
        want = null
    }
    if (message.length > 0) Text(message)
    if (on) {
        if (lines.isEmpty()) Soft(stringResource(R.string.together_all_well))
        else lines.forEach { Text(it) }
    }
}

/**
 * The app Lock takes precedence over the unlock prompt; with neither in force, then runs at once
 * without asking.
 */
fun adminAsk(context: Context, then: () -> Unit) {
    if (Lock.isSet(context)) {
        Lock.ask(then)
        return
    }
    if (Settings.lock(context) && Unlock.possible(context)) {
        // A failed or cancelled unlock never runs then.
        Unlock.ask(context, context.getString(R.string.lock_prompt)) { if (it) then() }
        return
    }
    then()
}

/**
 * Unlike adminAsk, this falls back to the unlock prompt without checking Settings.lock or
 * Unlock.possible.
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
    Unlock.ask(context, context.getString(R.string.lock_prompt)) { if (it) then() }
}
