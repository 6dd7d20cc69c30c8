package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Lock
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A dialog that asks for the PIN while the lock is asking. */
@Composable
fun PinDialog() {
    val asking by Lock.asking.collectAsState()
    // Dismissing the dialog by back or an outside tap cancels the ask, the same as the stay
    // button.
    if (asking) {
        AlertDialog(
            onDismissRequest = { Lock.cancelAsk() },
            dismissButton = { TextButton(onClick = Lock::cancelAsk) { Text(stringResource(R.string.stay)) } },
            confirmButton = {
                ForgotLink {
                    Lock.cancelAsk()
                }
            },
            title = { Text(stringResource(R.string.ask_title)) },
            text = {
                Column {
                    Text(stringResource(R.string.ask_body))
                    Spacer(Modifier.height(12.dp))
                    PinEntry(onOpen = { Lock.confirmAsk() })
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
    // busy keeps the button off while a check runs, so one press starts only one check.
    var busy by remember { mutableStateOf(false) }
    var tryNow by remember { mutableStateOf(false) }

    PinField(
        value = pin,
        label = stringResource(R.string.pin_field),
        onValueChange = { pin = it; problem = "" },
    )
    if (problem.isNotEmpty()) Text(problem, color = MaterialTheme.colorScheme.error)
    Button(
        enabled = !busy && pin.isNotEmpty(),
        modifier = Modifier.fillMaxWidth(),
        onClick = { busy = true; tryNow = true },
    ) { Text(stringResource(R.string.check_pin)) }

    // Runs the check once when tryNow turns on; the change back to false does nothing.
    LaunchedEffect(tryNow) {
        if (!tryNow) return@LaunchedEffect
        var ok = false
        // The wait is read before the check. Only an exact zero runs pinRight, so while a wait is
        // on, no PIN is tested and ok stays false.
        val wait = Lock.waitSeconds(ctx)
        if (wait == 0) {
            // The check runs off the main thread.
            ok = withContext(Dispatchers.IO) { Lock.pinRight(ctx, pin) }
        }
        // The PIN is cleared whatever the result.
        pin = ""
        busy = false
        // Turning tryNow back to false lets the next press change the key again. Left true, a
        // second press would not restart the effect.
        tryNow = false
        // After a failed check the wait is read again, so a wait that began meanwhile is still
        // shown. For example, 0 before and 30 after shows 30.
        if (ok) onOpen()
        else {
            // Only call the PIN wrong when no wait applies; otherwise show the wait.
            if (wait <= 0 && Lock.waitSeconds(ctx) <= 0) problem = ctx.getString(R.string.pin_wrong)
            else problem = ctx.getString(R.string.pin_wait, max(wait, Lock.waitSeconds(ctx)))
        }
    }
    ForgotPart(onOpen)
    // When a one-time code is set up, it can open the lock too.
    if (Lock.authSet(ctx)) {
        // The code state lives inside this branch, so it starts empty again if the one-time code
        // is turned off and back on.
        var code by remember { mutableStateOf("") }
        Soft(stringResource(R.string.auth_ask_body))
        TextField(
            value = code,
            onValueChange = { code = it.filter(Char::isDigit).take(6); problem = "" },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_code_field)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        // This path checks the wait itself and never calls unlockWithCode while one applies. The
        // code is cleared whatever the result.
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
private fun PinField(value: String, label: String, onValueChange: (String) -> Unit) {
    // Non-digits are dropped before the cut, so "12-34" gives "1234", and 15 digits keep the first
    // 12.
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
