/*
 * Renders the in-use and screen-on controls for one group. The group named exactly "system" gets
 * only an explanatory text and neither switch. The in-use switch reports straight to onOnlyInUse.
 * The screen-on switch instead passes onChange a localized description plus a RuleBook transform,
 * so the caller applies the change to the book.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook

/** Usage-save switch + screen-on toggle. The body of a card on the group page. */
@Composable
internal fun GroupInUseContent(
    onlyInUse: Boolean,
    usageAccess: Boolean,
    group: String,
    onOnlyInUse: (Boolean) -> Unit,
    book: RuleBook,
    onChange: (String, (RuleBook) -> RuleBook) -> Unit,
    context: Context,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        // Checked in order: when the option is off it explains itself, when it is on without usage
        // access it reads as paused, otherwise it shows the grace text; e.g. onlyInUse true and
        // usageAccess false gives in_use_paused.
        val inUseDesc = when {
            !onlyInUse -> stringResource(R.string.in_use_why)
            !usageAccess -> stringResource(R.string.in_use_paused)
            else -> stringResource(R.string.in_use_grace)
        }
        if (group == "system") {
            Text(
                stringResource(R.string.in_use_system),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            NetRow(stringResource(R.string.in_use_title), inUseDesc, onlyInUse, onOnlyInUse)
        }
        if (group != "system") {
            NetRow(
                stringResource(R.string.screen_on_title),
                stringResource(R.string.screen_on_body),
                book.groupScreenOn(group),
            ) { on ->
                onChange(context.getString(if (on) R.string.screen_on_on else R.string.screen_on_off, groupFor(group).label)) {
                    it.setGroupScreenOn(group, on)
                }
            }
        }
    }
}
