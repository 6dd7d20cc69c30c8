package com.tallavik.app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Applies the pending bulk allow/block to the selected apps and leaves selection mode.
@Composable
internal fun BulkConfirmButton(
    selecting: MutableState<Boolean>,
    onBulk: (List<String>, Boolean) -> Unit,
    ids: List<String>,
    allow: Boolean,
    bulk: MutableState<Boolean?>,
    selected: MutableState<Set<String>>
) {
    // Selection state is reset before onBulk runs, and onBulk gets the ids parameter rather than
    // the emptied set.
    TextButton(onClick = {
        bulk.value = null
        selected.value = emptySet()
        selecting.value = false
        onBulk(ids, allow)
    }) { BulkLabel(allow) }
}
