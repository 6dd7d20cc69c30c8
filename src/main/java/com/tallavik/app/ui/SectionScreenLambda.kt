/*
 * Composable section screen that shows the trial line, then either a quiet page where picking a
 * plan starts an edit with undo, or a family gate that leads to the licence.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.tallavik.app.R
import kotlinx.coroutines.CoroutineScope
import unnamed.dk2
import unnamed.qj1

internal class SectionScreenLambda(
    private val scope: CoroutineScope,
    private val context: Context,
    private val staffLine: String,
    private val undoWord: String,
    private val undoneLine: String,
    private val toLicence: () -> Unit,
    private val trialDays: qj1,
    private val extras: qj1,
    private val book: dk2,
    private val lines: SnackbarHostState,
) {
    @Composable
    fun invoke() {
        TrialLine(sectionTrialDays(trialDays))
        if (sectionExtras(extras)) {
            QuietPage(sectionBook(book)) { _, plan ->
                val line = plan.name.ifBlank { context.getString(R.string.more_quiet) }
                // The first callback argument is ignored, and the edit returns the given rules
                // with the chosen plan set as quiet.
                sectionEdit(scope, context, lines, staffLine, undoneLine, undoWord, line) { it.setQuiet(plan) }
            }
        } else FamilyGate(toLicence)
    }
}
