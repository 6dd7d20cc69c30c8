package com.tallavik.app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.QuickStart

// Ticks or clears every row that can be ticked, in one tap.
@Composable
internal fun LazyItemScope.QuickStartTickContent(
    canTick: List<String>,
    picked: MutableState<Set<String>>,
    kind: QuickStart.Kind,
    chosen: Set<String>,
) {
    val ticked = canTick.count { it in chosen }
    // Clearing removes only this section's ids: chosen {a, x} with canTick [a, b] gives {x}.
    TickAll(ticked, canTick.size, kind.name) { on ->
        picked.value = if (on) chosen + canTick else chosen - canTick.toSet()
    }
}
