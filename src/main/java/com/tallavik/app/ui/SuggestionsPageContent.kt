/*
 * Shows the suggestions page for the rule book read from its delegate on each composition. The
 * page reports edits as a label and a book-to-book function. The content adds the captured scope,
 * context, line sink and three strings and hands everything to sectionScreenEdit through
 * forwardEditLineRules.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope

/**
 * Suggestions page body; edits go through the section screen's edit handler.
 */
internal class SuggestionsPageContent(
    private val bookDelegate: StateDelegate,
    private val scope: CoroutineScope,
    private val context: Context,
    private val lines: LineSink,
    private val staffLine: String,
    private val undoneLine: String,
    private val undoWord: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read here rather than in the constructor, so each composition sees the delegate's
        // current book.
        val book = sectionScreenBook(bookDelegate)
        val edit: (String, (RuleBook) -> RuleBook) -> Unit = { label, apply ->
            forwardEditLineRules(
                scope,
                context,
                lines,
                staffLine,
                undoneLine,
                undoWord,
                label,
                apply,
            )
        }
        SuggestionsPage(book, edit)
    }

    companion object {
        /**
         * Forwards all eight arguments unchanged and in order.
         */
        fun forwardEditLineRules(
            scope: CoroutineScope,
            context: Context,
            lines: LineSink,
            staffLine: String,
            undoneLine: String,
            undoWord: String,
            label: String,
            apply: (RuleBook) -> RuleBook,
        ) = sectionScreenEdit(
            scope, context, lines, staffLine, undoneLine, undoWord, label, apply,
        )
    }
}
