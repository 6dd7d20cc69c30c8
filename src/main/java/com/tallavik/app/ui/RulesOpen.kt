package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the picked file off the main thread and holds the parsed book in
 * [incoming]; a file that cannot be read or parsed sets [message] instead.
 */
internal suspend fun openRulesIncoming(
    context: Context,
    uri: Uri,
    message: MutableState<String?>,
    incoming: MutableState<RuleBook?>,
) {
    // The content resolver read runs on the IO dispatcher.
    val book = withContext(Dispatchers.IO) { readRulesFile(context, uri) }
    // Exactly one of the two states is set. A failed pick leaves any earlier incoming book in
    // place.
    if (book == null) message.value = context.getString(R.string.rules_import_bad)
    else incoming.value = book
}
