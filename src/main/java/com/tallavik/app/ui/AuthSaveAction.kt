/*
 * Connects the link dialog's confirm button to Lock.authSave. AuthSaveButton builds a single
 * remembered AuthSaveAction from the caller's state holders. On click, the action passes the typed
 * code to Lock.authSave and writes the outcome back into those same holders.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Lock

/** Saves the typed code; on success leaves linking mode, otherwise clears the code and shows an error. */
private class AuthSaveAction(
    private val key: String,
    private val context: Context,
    private val code: MutableState<String>,
    private val linked: MutableState<Boolean>,
    private val linking: MutableState<Boolean>,
    private val message: MutableState<String>,
    private val problem: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (Lock.authSave(context, key, code.value)) {
            linked.value = true; linking.value = false; message.value = context.getString(R.string.auth_saved)
        } else {
            // Emptying the code makes the user retype it and disables the button until six
            // characters are entered again.
            code.value = ""; problem.value = context.getString(R.string.auth_first_wrong)
        }
    }
}

/** Confirm button of the link dialog, enabled once six characters are typed. */
@Composable
fun AuthSaveButton(
    context: Context,
    key: String,
    code: MutableState<String>,
    linked: MutableState<Boolean>,
    linking: MutableState<Boolean>,
    message: MutableState<String>,
    problem: MutableState<String>,
) {
    // Keyed on all seven inputs, so a new action is built only when one of these objects changes,
    // not when the values they hold change.
    val onSave = remember(context, key, code, linked, linking, message, problem) {
        AuthSaveAction(key, context, code, linked, linking, message, problem)
    }
    TextButton(onClick = onSave, enabled = code.value.length == 6) {
        Text(stringResource(android.R.string.ok))
    }
}
