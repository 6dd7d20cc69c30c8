package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

import com.tallavik.app.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the rules to [uri] off the main thread and reports success or
 * failure in [message].
 */
internal suspend fun runRulesExport(
    context: Context,
    uri: Uri,
    message: MutableState<String?>,
) {
    // The write runs on the IO dispatcher. Any failure comes back as false rather than an
    // exception.
    val done = withContext(Dispatchers.IO) { exportRules(context, uri) }
    // A message is set after every attempt, whether it succeeded or failed.
    message.value = context.getString(if (done) R.string.rules_exported else R.string.export_failed)
}
