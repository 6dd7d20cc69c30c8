/*
 * Shows a heading and two choice rows tied to one shared MutableState of QuickStart.Action. Each
 * row is marked selected when the state equals its action. Tapping a row writes that action into
 * the state, which the caller owns. That write recomposes both rows, so at most one shows as
 * selected.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.QuickStart

/** The title and the two action rows of the action card. */
@Composable
internal fun ColumnScope.QuickStartCardContent(
    action: MutableState<QuickStart.Action>
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.qs_action_title),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // Selected only while the state holds ONLY_WHILE_OPEN. Picking it writes the value back
        // and deselects the block row.
        ActionRow(
            title = stringResource(R.string.qs_only_open),
            body = stringResource(R.string.qs_only_open_body),
            selected = action.value == QuickStart.Action.ONLY_WHILE_OPEN,
            onPick = { action.value = QuickStart.Action.ONLY_WHILE_OPEN },
        )
        // Mirrors the row above for BLOCK. Both rows compare against the same state value, so they
        // switch together.
        ActionRow(
            title = stringResource(R.string.qs_block),
            body = stringResource(R.string.qs_block_body),
            selected = action.value == QuickStart.Action.BLOCK,
            onPick = { action.value = QuickStart.Action.BLOCK },
        )
    }
}
