/*
 * Shows the password check: a masked single-line field, a submit button, a progress bar while
 * busy, and the last result message. All state lives in the MutableState objects passed in, which
 * PasswordCheckTask also writes. Submitting sets busy and launches that task on the given scope.
 * The task then clears the field, drops busy and sets the message. Because the button is disabled
 * while busy, a second check cannot start until the running one resets the flag.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.dl2

/** Password check card; the entered password is looked up through [CyberStore.pwned]. */
internal class PasswordCard(
    private val scope: CoroutineScope,
    private val context: Context,
    private val passwordState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val saidState: MutableState<String>,
) {
    @Composable
    fun invoke() {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Heading(stringResource(R.string.cyber_pw_title))
            Quiet(stringResource(R.string.cyber_pw_body))
            TextField(
                value = passwordState.value, onValueChange = { onPasswordChanged(passwordState, it) },
                label = { Text(stringResource(R.string.cyber_pw_title)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true, modifier = Modifier.fillMaxWidth().testTag("pw-field"),
            )
            // The busy flag gates both this button and the progress bar, so they always change
            // together.
            Button(
                onClick = { submitPassword(scope, passwordState, busyState, context, saidState) },
                enabled = !busyState.value, modifier = Modifier.fillMaxWidth(),
            ) { PasswordButtonLabel(busyState).invoke() }
            if (busyState.value) BusyBar()
            val said = saidState.value
            // An empty message hides the result line entirely.
            if (said.isNotEmpty()) Text(said, style = MaterialTheme.typography.bodyMedium)
        }
    }

    companion object {
        fun submitPassword(
            scope: CoroutineScope,
            passwordState: MutableState<String>,
            busyState: MutableState<Boolean>,
            context: Context,
            saidState: MutableState<String>,
        ) {
            val password = passwordState.value
            // An empty password does nothing: busy stays false and no task is launched.
            if (password.isEmpty()) return
            // Busy is set before the launch, so the button is already disabled on the next
            // recomposition, even if the coroutine has not started yet.
            busyState.value = true
            // The password is copied into the task now, so later edits to the field do not change
            // the value being checked.
            scope.launch { PasswordCheckTask(context, password, passwordState, busyState, saidState).run() }
        }

        fun onPasswordChanged(passwordState: MutableState<String>, it: String) {
            // Every edit passes through dl2.q0 with 256 before it is stored, and the field shows
            // the stored value rather than the raw keystrokes.
            passwordState.value = dl2.q0(256, it)
        }
    }
}
