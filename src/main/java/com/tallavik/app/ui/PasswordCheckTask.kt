/*
 * Runs one password lookup inside eb0.b and then returns to the launching coroutine's context to
 * update the shared UI state. It wipes the entered password and clears busy whatever the outcome,
 * then sets one of three messages.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import unnamed.eb0
import kotlinx.coroutines.withContext

internal class PasswordCheckTask(
    private val context: Context,
    private val password: String,
    private val passwordState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val saidState: MutableState<String>,
) {
    suspend fun run() {
        val count = withContext(eb0.b) { PwnedCountAction(password).invoke() }
        // The password is cleared on every path, including a failed lookup, so it does not stay in
        // the field.
        passwordState.value = ""
        busyState.value = false
        // A null count becomes the offline message. A positive count is formatted into the found
        // message, for example 3. Zero or any other value gives the clear message.
        saidState.value = when {
            count == null -> context.getString(R.string.cyber_pw_offline)
            count > 0 -> context.getString(R.string.cyber_pw_found, count)
            else -> context.getString(R.string.cyber_pw_clear)
        }
    }
}
