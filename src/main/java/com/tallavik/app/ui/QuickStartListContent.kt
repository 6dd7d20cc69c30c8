/*
 * Builds the head block of the quick-start list from the scanned rows. It shows an intro, an
 * optional staff note and a meter that splits the rows into suggested, quiet and everything else.
 * The action choice card comes next, then a fallback message when there is nothing suggested or
 * quiet to act on. The action state is passed through unchanged, so the card edits the caller's
 * state.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.QuickStart

@Composable
internal fun LazyItemScope.QuickStartListContent(
    list: List<QuickStart.Row>,
    staff: Boolean,
    action: MutableState<QuickStart.Action>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(R.string.qs_intro),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The staff note appears only when the caller passes staff as true. Nothing else here
        // depends on that flag.
        if (staff) {
            Text(
                text = stringResource(R.string.staff_rules_note),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Each row has a single kind, so the two counts never overlap. That lets the rest be found
        // by subtraction.
        val suggested = list.count { it.kind == QuickStart.Kind.SUGGESTED }
        val quiet = list.count { it.kind == QuickStart.Kind.QUIET }
        // The title's plural form and number both come from the total row count. For example, 10
        // rows with 4 suggested and 2 quiet give parts of 4, 2 and 10 − 4 − 2 = 4.
        PartsMeter(
            title = pluralStringResource(R.plurals.sum_qs_title, list.size, list.size),
            parts = listOf(
                Part(stringResource(R.string.sum_qs_suggested), suggested, 1),
                Part(stringResource(R.string.sum_qs_quiet), quiet, 0),
                Part(
                    stringResource(R.string.sum_qs_rest),
                    list.size - suggested - quiet, 3
                ),
            ),
            tag = "quick",
        )
        val choice = action
        // The card gets the same MutableState, so a choice made there is seen by every reader of
        // action.
        Card(modifier = Modifier.fillMaxWidth()) { QuickStartCardContent(choice) }
        // An empty list also reaches this branch, because none is true when there are no rows.
        if (list.none {
                it.kind == QuickStart.Kind.SUGGESTED || it.kind == QuickStart.Kind.QUIET
            }
        ) {
            // No row is suggested or quiet.
            Text(
                text = stringResource(R.string.qs_nothing),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}
