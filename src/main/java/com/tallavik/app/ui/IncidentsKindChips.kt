/*
 * Shows a filter chip for each entry of Cyber.KINDS, marks the one equal to the shared kind state
 * and sets that state on tap.
 */
package com.tallavik.app.ui

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallavik.app.shield.Cyber

/** One chip per incident kind; tapping one picks that kind. */
@Composable
internal fun IncidentsKindChips(kind: MutableState<String>) {
    Cyber.KINDS.forEach { k ->
        FilterChip(selected = kind.value == k, onClick = {
            selectKind(kind, k)
        }, label = {
            KindLabel(k)
        })
    }
}

/**
 * Writing the state recomposes the chips, so the tapped one shows as selected.
 */
private fun selectKind(kind: MutableState<String>, k: String) {
    kind.value = k
}
