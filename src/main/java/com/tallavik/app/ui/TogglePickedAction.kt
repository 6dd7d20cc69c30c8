package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.AppEntry

/** Toggles the app in the selection. */
internal class TogglePickedAction(
    private val app: AppEntry,
    private val picked: MutableState<Set<String>>,
) : () -> Unit {
    override fun invoke() {
        // Membership is by app id, not by the AppEntry object.
        picked.value = toggle(picked.value, app.id)
    }
}

/** [set] with [id] taken out when it holds it, else put in. */
internal fun toggle(set: Set<String>, id: String): Set<String> = if (id in set) set - id else set + id
