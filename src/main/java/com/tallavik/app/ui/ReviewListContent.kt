/*
 * Shows the review list for the current rule book and review entries, both read from their
 * delegates on each composition. Each edit the list asks for is a label plus a function from one
 * rule book to the next. It goes through forwardEditLineReview to sectionScreenEdit together with
 * the captured scope, context, line sink and three strings.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope

/**
 * Review list body for the current rule book and review entries.
 */
internal class ReviewListContent(
    private val bookDelegate: StateDelegate,
    private val reviewDelegate: StateDelegate,
    private val scope: CoroutineScope,
    private val context: Context,
    private val lines: LineSink,
    private val staffLine: String,
    private val undoneLine: String,
    private val undoWord: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val book = sectionScreenBook(bookDelegate)
        val items = sectionScreenReview(reviewDelegate)
        // Captures the constructor values, so ReviewList only supplies the label and the change.
        val edit: (String, (RuleBook) -> RuleBook) -> Unit = { label, apply ->
            forwardEditLineReview(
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
        ReviewList(book, items, edit)
    }

    companion object {
        /**
         * Not composable; every argument is passed on in the same order.
         */
        fun forwardEditLineReview(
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
