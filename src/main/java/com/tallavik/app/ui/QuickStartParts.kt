/*
 * Draws the quick start's small building blocks: the Apps screen card that opens it, one radio
 * choice, a section heading with its app count, and one app row. Each composable only renders the
 * values it is handed and reports taps through its callback, so ticks, folding and the chosen
 * action are all kept by the caller. A row shows its tick only when the row allows it and takes
 * taps only when the caller also passes canAct.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.QuickStart

// The quick start's own pieces that its lifted parts (QuickStart*Content.kt, QuickRowItem.kt) call.

/** The Apps screen's card that opens the quick start. */
@Composable
internal fun QuickStartCard(onStart: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.qs_card_title), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.qs_card_body), style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = onStart) { Text(stringResource(R.string.qs_card_button)) }
        }
    }
}

/** One choice of the action card: a radio button with its title and body. */
@Composable
internal fun ActionRow(title: String, body: String, selected: Boolean, onPick: () -> Unit) {
    // The whole row is selectable, so a tap on the title or body picks the choice as well as a tap
    // on the button.
    Row(
        Modifier.fillMaxWidth().selectable(selected = selected, onClick = onPick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onClick leaves the radio button without its own click handling, so the row's
        // selectable modifier is the only tap target and it reports the selection once.
        RadioButton(selected = selected, onClick = null)
        Column(Modifier.padding(start = 8.dp)) {
            Text(title)
            Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A section's heading with its app count; [folding] (shown or not) adds a show/hide button. */
@Composable
internal fun SectionHead(kind: QuickStart.Kind, count: Int, folding: Boolean?, onToggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight makes the heading column take the free width, which pushes the show/hide
        // button to the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(
                    when (kind) {
                        QuickStart.Kind.SUGGESTED -> R.string.qs_sec_suggested
                        QuickStart.Kind.QUIET -> R.string.qs_sec_quiet
                        QuickStart.Kind.SOMETIMES -> R.string.qs_sec_sometimes
                        QuickStart.Kind.OFTEN -> R.string.qs_sec_often
                        QuickStart.Kind.KEPT -> R.string.qs_sec_kept
                    },
                ),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // The count goes in twice: first to choose the plural form, then as the number
            // formatted into it.
            Text(pluralStringResource(R.plurals.qs_section_count, count, count), style = MaterialTheme.typography.bodySmall)
        }
        // Null folding draws no button; true means the section is folded, so the button offers to
        // show it, and false offers to hide it.
        if (folding != null) {
            TextButton(onClick = onToggle) { Text(stringResource(if (folding) R.string.qs_show else R.string.qs_hide)) }
        }
    }
}

/** One app of the quick start: its tick (when it has one), name, when last used and what it is. */
@Composable
internal fun QuickRow(row: QuickStart.Row, app: AppEntry?, inPack: Boolean, canAct: Boolean, onTick: () -> Unit) {
    // The resolved app's label comes first; when app is null, the row falls back to the label from
    // its own input.
    val label = app?.label ?: row.input.label
    // The row takes taps only when the caller allows actions and the row is tickable, so rows
    // without a tick ignore taps.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = canAct && row.tickable, onClick = onTick).padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (row.tickable) {
            // The app's label is put into the checkbox's description so a screen reader names the
            // app being ticked.
            val tick = stringResource(R.string.qs_tick, label)
            // The checkbox ignores the value it is given and calls onTick, so the caller flips
            // inPack; with canAct false it has no handler and is shown disabled.
            Checkbox(
                checked = inPack,
                onCheckedChange = if (canAct) ({ onTick() }) else null,
                enabled = canAct,
                modifier = Modifier.semantics { contentDescription = tick },
            )
        }
        Column(Modifier.weight(1f).padding(start = 8.dp)) {
            Text(label)
            Text(
                when {
                    // A negative daysSince means never used and zero means today; any other value
                    // picks the plural form, for example 3 gives the three-days text.
                    row.daysSince < 0 -> stringResource(R.string.qs_last_never)
                    row.daysSince == 0 -> stringResource(R.string.qs_last_today)
                    else -> pluralStringResource(R.plurals.qs_last_days, row.daysSince, row.daysSince)
                },
                style = MaterialTheme.typography.bodySmall,
            )
            // The second line is the row's note as QuickStart.noteLine renders it.
            Text(
                QuickStart.noteLine(row.note),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
