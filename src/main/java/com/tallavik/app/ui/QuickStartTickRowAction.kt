/*
 * Builds a tap handler that adds or removes one row's input id from the picked set.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.QuickStart

/**
 * The new set is computed from the chosen snapshot passed in, not from picked's current value.
 */
internal fun QuickStartTickRowAction(
    chosen: Set<String>,
    row: QuickStart.Row,
    picked: MutableState<Set<String>>,
): () -> Unit = {
    val id = row.input.id
    picked.value = if (id in chosen) chosen - id else chosen + id
}
