/*
 * Lays out one app's card as a row with the icon, a fixed gap, and a text column holding the label
 * and a status line read from the rulebook. As a ColumnScope extension, it can only be called from
 * inside a Column's content.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** Card content for one app: its icon, its label on a single line, and a line
 *  with its rulebook group and whether it is allowed anywhere. */
@Composable
internal fun ColumnScope.AppsScreenCardContent(
    app: AppEntry,
    book: RuleBook,
    allowedWord: String,
    blockedWord: String,
) {
    // CenterVertically keeps the icon centred against the two stacked text lines.
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(app)
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this column whatever width the icon and spacer leave, so a long label
        // is cut with an ellipsis at the card edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                app.label,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            // This line has no maxLines, so unlike the label it can wrap.
            Text(
                groupFor(book.groupOf(app.id)).label + ", " + word(allowedWord, blockedWord, book.allowedAnywhere(app.id)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
