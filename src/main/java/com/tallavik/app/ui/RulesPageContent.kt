/*
 * Shows the rules page for the rule book read from its delegate on each composition. Each edit the
 * page asks for is a label and a function from one book to the next. It is wrapped with the
 * captured scope, context, line sink and three strings and sent through forwardEditLine to
 * sectionScreenEdit.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope

/**
 * Rules page body; edits go through the section screen's edit handler.
 */
internal class RulesPageContent(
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
        val book = sectionScreenBook(bookDelegate)
        // Built inside invoke, so RulesPage gets a fresh lambda on each composition.
        val edit: (String, (RuleBook) -> RuleBook) -> Unit = { label, apply ->
            forwardEditLine(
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
        RulesPage(book, edit)
    }

    companion object {
        /**
         * Arguments pass through unchanged and in order.
         */
        fun forwardEditLine(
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
