/*
 * Shows a switch for whether newly installed apps are allowed and turns each flip into a rule-book
 * edit. The content reads the book from its delegate on each composition. The switch callback
 * passes the captured scope, context, line sink and three strings, a fixed label and a copy
 * function to sectionScreenEdit. NewAppsChoice itself only draws the state and reports the new
 * value.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.CoroutineScope

/**
 * New-apps choice body; toggling records an allowed or blocked edit.
 */
internal class NewAppsChoiceContent(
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
        // May be null; NewAppsChoice then shows the switch as blocked.
        val book = sectionScreenBook(bookDelegate)
        NewAppsChoice(
            book,
            { allowed: Boolean ->
                forwardNewAppsToggle(
                    scope,
                    context,
                    lines,
                    staffLine,
                    undoneLine,
                    undoWord,
                    allowed,
                )
            },
        )
    }

    companion object {
        /**
         * The label names the new state, so true gives "New apps: allowed"; the edit copies the
         * book with only newAppAllowed changed.
         */
        fun forwardNewAppsToggle(
            scope: CoroutineScope,
            context: Context,
            lines: LineSink,
            staffLine: String,
            undoneLine: String,
            undoWord: String,
            allowed: Boolean,
        ) {
            sectionScreenEdit(
                scope,
                context,
                lines,
                staffLine,
                undoneLine,
                undoWord,
                if (allowed) "New apps: allowed" else "New apps: blocked",
            ) { it.copy(newAppAllowed = allowed) }
        }
    }
}

/** Whether apps installed later may use the internet before a choice is made for them. */
@Composable
internal fun NewAppsChoice(book: RuleBook?, onSet: (Boolean) -> Unit) {
    // A null book falls back to false, so the switch shows off with the block hint until a book is
    // present.
    val allowed = book?.newAppAllowed ?: false
    SwitchCard(
        stringResource(R.string.new_apps_title),
        stringResource(if (allowed) R.string.new_apps_allow_hint else R.string.new_apps_block_hint),
        allowed,
        onChange = onSet,
    )
}
