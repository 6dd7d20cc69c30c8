/*
 * Draws one section header of the quick-start list, with its row count. Only some sections can be
 * folded, and tapping flips the matching visibility flag.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.QuickStart

/**
 * Sections other than OFTEN or KEPT get null folding. The toggle flips showOften for OFTEN and
 * showKept for any other kind.
 */
@Composable
internal fun LazyItemScope.QuickStartSectionContent(
    kind: QuickStart.Kind,
    part: List<QuickStart.Row>,
    showOften: MutableState<Boolean>,
    showKept: MutableState<Boolean>,
    folded: Boolean,
) {
    // Only the often and kept sections fold.
    SectionHead(
        kind = kind, count = part.size,
        folding = if (kind == QuickStart.Kind.OFTEN || kind == QuickStart.Kind.KEPT) folded else null,
        onToggle = {
            if (kind == QuickStart.Kind.OFTEN) showOften.value = !showOften.value
            else showKept.value = !showKept.value
        },
    )
}
