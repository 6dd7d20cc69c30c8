/*
 * Runs an incoming book's import off the main thread, then posts the resulting message and bumps
 * the revision counter so readers of it refresh.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ImportRulesRunner {
    suspend fun run(context: Context, book: RuleBook, message: MutableState<String?>, revision: MutableIntState) {
        // An empty result from the import is replaced by the generic imported text.
        message.value = withContext(Dispatchers.Default) {
            RefusalRulesImport.run(context, book)
        }.ifEmpty { context.getString(R.string.rules_imported) }
        revision.intValue += 1
    }
}
