/*
 * Runs a recovery attempt by calling Lock.recover on the IO dispatcher with the entered text, then
 * resets busy and wipes the entry whatever the outcome.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Stage10ForgotPartRecover(
    private val onOpen: () -> Unit,
    private val context: Context,
    private val rec: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val problem: MutableState<String>
) {
    suspend fun run() {
        val opened = withContext(Dispatchers.IO) {
            Lock.recover(context, rec.value)
        }
        busy.value = false
        rec.value = ""
        // On success onOpen runs; otherwise problem gets the waitOr text for rec_wrong.
        if (opened) onOpen() else problem.value =
            waitOr(context, R.string.rec_wrong)
    }
}
