/*
 * Passes the current pin to Lock.unlock and returns its result without switching dispatcher.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Lock

class Stage10PinEntryUnlock(
    private val context: Context,
    private val pin: MutableState<String>
) {
    suspend fun run() = Lock.unlock(context, pin.value)
}
