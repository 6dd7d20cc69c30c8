package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/**
 * The add-apps rows as GroupDetailLambda lists them, for the compiled list content
 * (RuleBookCallback), which cannot reach the composables from Java: one row per app, keyed by id,
 * whose click or tick toggles the id in [picked] and which names the app's group now.
 */
@Suppress("UNCHECKED_CAST")
fun addAppsRows(scope: LazyListScope, list: List<AppEntry>, picked: MutableState<Any?>, book: RuleBook) {
    val ids = picked as MutableState<Set<String>>
    val toggle = { entry: AppEntry ->
        ids.value = if (entry.id in ids.value) ids.value - entry.id else ids.value + entry.id
    }
    scope.items(list, key = { it.id }) { entry ->
        Row(modifier = Modifier.fillMaxWidth().clickable { toggle(entry) }.padding(vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = entry.id in ids.value, onCheckedChange = { toggle(entry) })
            Column(modifier = Modifier.weight(1f)) {
                Text(entry.label, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(stringResource(R.string.add_apps_now_in, groupFor(book.groupOf(entry.id)).label),
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
