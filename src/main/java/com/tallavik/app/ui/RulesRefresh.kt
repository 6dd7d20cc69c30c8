package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.tallavik.app.R
import com.tallavik.app.shield.History

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores the rules from before [entry] off the main thread, shows the
 * outcome in [message] and bumps [tick].
 */
internal suspend fun refreshRulesMessage(
    context: Context,
    entry: History.Entry,
    message: MutableState<String?>,
    tick: MutableIntState,
) {
    val refusal = withContext(Dispatchers.IO) { rulesRefusal(context, entry) }
    // An empty result from rulesRefusal is shown as the restored message with the entry's time.
    message.value = refusal.ifEmpty { context.getString(R.string.history_restored, clock(entry.time)) }
    // The counter changes on every restore, even when the message text repeats.
    tick.intValue = tick.intValue + 1
}
