package com.tallavik.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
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
import com.tallavik.app.R
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.launch
import unnamed.ResetRequest

/**
 * Forgotten-PIN screen. Way 1 takes a recovery code; way 2 asks the lock for a reset request and
 * takes the reset code given back for it. [onReset] runs once either way has opened the lock.
 */
@Composable
private fun ForgotPart(onReset: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Only this flag survives recreation; the typed codes, request and message use plain remember
    // and start over.
    var open by rememberSaveable { mutableStateOf(false) }
    var recovery by remember { mutableStateOf("") }
    var resetCode by remember { mutableStateOf("") }
    // A null request after asking means the lock has no licence, so [requested] separately records
    // whether the button was pressed.
    var request by remember { mutableStateOf<ResetRequest?>(null) }
    var requested by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf("") }
    var busy by remember { mutableStateOf(false) }

    // The wait message while the lock is throttling wrong tries, else the given message.
    fun waitOr(id: Int): String {
        val seconds = Lock.waitSeconds(context)
        return if (seconds > 0) context.getString(R.string.pin_wait, seconds) else context.getString(id)
    }

    if (!open) {
        TextButton(onClick = { open = true }, modifier = Modifier.testTag("forgotOpen")) { Text("PIN forgotten?") }
        // Until opened, only the link is shown.
        return
    }

    Text(stringResource(R.string.forgot_title), fontWeight = FontWeight.SemiBold)

    Soft(stringResource(R.string.forgot_body))

    Text(stringResource(R.string.forgot_way1))

    TextField(
        value = recovery,
        onValueChange = { recovery = it.take(24); message = "" },
        modifier = Modifier.fillMaxWidth().testTag("recField"),
        label = { Text("Recovery code") },
        singleLine = true
    )

    Button(
        onClick = {
            busy = true
            scope.launch {
                try {
                    if (Lock.recover(context, recovery)) {
                        onReset()
                    } else {
                        message = waitOr(R.string.reset_wrong)
                    }
                    // Cleared on success and failure alike, so the next try starts from an empty
                    // field.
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
        Button(
            onClick = {
                request = Lock.resetRequest(context)
                requested = true
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text("Request a reset") }
    } else {
        // Copied to a local so the null check smart-casts; a delegated var cannot be smart-cast.
        val outcome = request
        if (outcome == null) {
            Soft(stringResource(R.string.reset_no_licence))
        } else {
            Soft(stringResource(R.string.reset_send))
            SelectionContainer {
                Text(
                    stringResource(R.string.reset_request, outcome.licence, outcome.code),
                    modifier = Modifier.testTag("resetRequest")
                )
            }

            TextField(
                value = resetCode,
                onValueChange = { resetCode = it.take(240); message = "" },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("The reset code they read back") },
                singleLine = true
            )

            Button(
                onClick = {
                    val seconds = Lock.waitSeconds(context)
                    if (seconds > 0) {
                        message = context.getString(R.string.pin_wait, seconds)
                    } else if (Lock.resetWith(context, resetCode)) {
                        onReset()
                    } else {
                        // Reads the wait again, so a failure that starts throttling shows the wait
                        // instead of the wrong-code text.
                        message = waitOr(R.string.reset_wrong)
                    }
                    resetCode = ""
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = resetCode.isNotBlank()
            ) { Text("Reset and open my settings") }
        }
    }

    if (message.isNotEmpty()) Text(message, color = MaterialTheme.colorScheme.error)
}

/** A section heading. */
@Composable
fun Head(title: String) {
    Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
}
