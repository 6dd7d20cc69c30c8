/*
 * Renders the apps dialog body from state the caller owns. The caller supplies the search text in
 * query and the rows in shown, as (package, label) pairs. Every tick change goes out through
 * onToggle and is not stored here. Checked state is read from chosen on each composition, so a
 * row's box changes only after the caller updates chosen.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** Body of the apps dialog: search field, select-all toggle and the app list. */
@Composable
fun AppsDialogContent(
    shown: List<Pair<String, String>>,
    chosen: Set<String>,
    onToggle: (String, Boolean) -> Unit,
    query: MutableState<String>,
) {
    Column {
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it.take(40) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(android.R.string.search_go)) },
            singleLine = true,
        )
        // Counts only the shown apps that are in chosen. For example, with 5 apps shown and 3 of
        // them chosen, TickAll receives 3 and 5.
        val allSelected = shown.count { it.first in chosen }
        val allCount = shown.size
        // select-all toggles every app currently shown by the search
        TickAll(allSelected, allCount, "plan-apps") { on ->
            shown.forEach { (pkg, _) -> if ((pkg in chosen) != on) onToggle(pkg, on) }
        }

        LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            // Package names serve as item keys, so they must be unique within shown, since
            // LazyColumn rejects duplicate keys.
            items(count = shown.size, key = { shown[it].first }) { i ->
                val pkg = shown[i].first
                val label = shown[i].second
                val isChecked = pkg in chosen
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .toggleable(value = isChecked, role = Role.Checkbox, onValueChange = { onToggle(pkg, it) }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null, so the box only displays state. Taps are handled by
                    // the row's toggleable, which covers the whole row.
                    Checkbox(checked = isChecked, onCheckedChange = null, modifier = Modifier.padding(12.dp))
                    Text(text = label, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
