/*
 * Shows a search field, a tick-all control and a scrollable checkbox list for choosing apps. The
 * caller owns both states: the typed text goes to words, and the chosen app ids go to picked. Each
 * row also shows which group the rule book puts that app in now.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

@Composable
internal fun GroupDetailLambda(
    list: List<AppEntry>,
    wanted: String,
    book: RuleBook,
    words: MutableState<String>,
    picked: MutableState<Set<String>>,
) {
    // Only the ids in the shown list change. With picked {a, x} and list [a, b], ticking gives {a,
    // x, b} and unticking gives {x}.
    val applyAll: (Boolean) -> Unit = { checked ->
        picked.value = if (checked) picked.value + list.map { it.id }
        else picked.value - list.map { it.id }.toSet()
    }
    // Wraps the whole layout in a composable lambda, which is called once at the end.
    val detail = @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(
                value = words.value,
                onValueChange = { words.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.add_apps_search)) },
                singleLine = true,
            )
            // An empty wanted means there are no apps at all, so the "none" text shows. Otherwise
            // the search matched nothing, so the "no match" text shows.
            if (list.isEmpty()) {
                Text(stringResource(if (wanted.isEmpty()) R.string.add_apps_none else R.string.add_apps_no_match))
            }
            // Counts only picked ids that appear in the shown list. Ids picked outside it do not
            // change what TickAll is given.
            val sel = list.count { picked.value.contains(it.id) }
            TickAll(sel, list.size, "add", onSet = { applyAll(it) })
            LazyColumn(modifier = Modifier.heightIn(max = 360.dp)) {
                // Keys must be unique in a LazyColumn. Keying by id keeps each row tied to its app
                // when the list changes.
                items(list, key = {it.id}) { entry ->
                    val checked = entry.id in picked.value
                    // Tapping the row and tapping the checkbox both call toggleEntry, so either
                    // one flips the same id.
                    Row(modifier = Modifier.fillMaxWidth()
                        .clickable { toggleEntry(picked, entry) }
                        .padding(vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // Ignores the new checked value and toggles from the current set instead.
                        Checkbox(checked = checked, onCheckedChange = {
                            toggleEntry(picked, entry)
                        })
                        Column(modifier = Modifier.weight(1f)) {
                            Text(entry.label, maxLines = 1,
                                overflow = TextOverflow.Ellipsis)
                            // The group label comes from groupFor applied to book.groupOf for this
                            // app's id.
                            Text(stringResource(R.string.add_apps_now_in,
                                groupFor(book.groupOf(entry.id)).label),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
    // Calling the lambda emits the layout in this composable.
    detail()
}

/** Toggles a single app id into or out of [picked]. */
private fun toggleEntry(picked: MutableState<Set<String>>, entry: AppEntry) {
    // Builds a new set rather than changing the old one, so assigning it to the state is seen as a
    // change.
    picked.value = if (entry.id in picked.value) {
        picked.value - entry.id
    } else {
        picked.value + entry.id
    }
}
