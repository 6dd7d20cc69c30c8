/*
 * Fetches Lock.newRecovery on the IO dispatcher and stores the result in recovery, where Compose
 * readers of that state pick it up.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Stage10PinSectionRecovery(
    private val context: Context,
    private val recovery: MutableState<String>
) {
    suspend fun run() {
        recovery.value = withContext(Dispatchers.IO) { Lock.newRecovery(context) }
    }
}
