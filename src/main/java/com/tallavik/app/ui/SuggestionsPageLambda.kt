/*
 * Draws one suggested app's row and, on a button tap, hands the caller a message plus a rule
 * change. The label and note sit in a column that fills the leftover width, and a button is added
 * only when staff is false. A tap sends edit a text built from the label, together with a RuleBook
 * transform that sets this id's app flag to false.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook

/** Card content for one suggested app: its label over a short note, and for non-staff a button that updates its rule. */
class SuggestionsPageLambda(
    private val staff: Boolean,
    private val edit: (String, (RuleBook) -> RuleBook) -> Unit,
    private val context: Context,
    private val label: String,
    private val id: String
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f lets this column take the row's spare width, which keeps the button
            // pinned at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(label, style = MaterialTheme.typography.bodyLarge)
                Quiet6(stringResource(R.string.suggest_unused_line))
            }
            // Staff rows show no button, so edit is never called from them.
            if (!staff) {
                TextButton(onClick = {
                    showBlockedDone(edit, context, label, id)
                }) {
                    Text(stringResource(R.string.suggest_block))
                }
            }
        }
    }

    companion object {
        private fun showBlockedDone(
            edit: (String, (RuleBook) -> RuleBook) -> Unit,
            context: Context,
            label: String,
            id: String
        ) {
            // Nothing is applied here: edit gets the formatted message and a function, and it
            // decides when to run that function on a RuleBook.
            edit(context.getString(R.string.suggest_blocked_done, label)) { book ->
                withAppUnblocked(book, id)
            }
        }

        /**
         * Returns whatever setApp yields for this id with false.
         */
        private fun withAppUnblocked(book: RuleBook, id: String): RuleBook = book.setApp(id, false)
    }
}
