/*
 * Draws a single-line search field bound to words and, below it, a scrolling list of the hits the
 * caller computed. Each hit is a Triple whose first value is the shown label and whose third holds
 * the Section and item passed to onPick on tap. The middle value is not read here. The field only
 * writes words, so filtering and the wanted text are left to the caller.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/**
 * Search box over the menu, listing each matching entry with the section it is in.
 */
@Composable
internal fun <T> MenuSearchContent(
    wanted: String,
    hits: List<Triple<String, *, Pair<Section, T>>>,
    words: MutableState<String>,
    onPick: (Section, T) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        TextField(
            value = words.value,
            onValueChange = { words.value = it },
            modifier = Modifier.fillMaxWidth().testTag("menu-search-box"),
            label = { Text(stringResource(R.string.more_search_hint)) },
            singleLine = true,
        )
        // The check uses wanted and not words, so an empty query with no hits shows no
        // empty-result message.
        if (wanted.length > 0 && hits.isEmpty()) {
            Text(stringResource(R.string.more_search_none))
        }
        // The list is capped at 320dp, so a long hit list scrolls inside that height.
        Column(Modifier.heightIn(max = 320.dp).verticalScroll(rememberScrollState())) {
            for (hit in hits) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(role = Role.Button) { onPick(hit.third.first, hit.third.second) }
                        .padding(vertical = 8.dp),
                ) {
                    Text(hit.first, fontWeight = FontWeight.Medium)
                    Text(
                        stringResource(R.string.more_search_in, stringResource(hit.third.first.title)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
