package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.AppEntry

/** Any change of the switch toggles the app in the selection; the new value itself is not used. */
internal class TogglePickedCallback(
    private val app: AppEntry,
    private val picked: MutableState<Set<String>>,
) : (Boolean) -> Unit {
    /**
     * The switch value is ignored, so a switch out of step with picked still just flips
     * membership.
     */
    override fun invoke(p1: Boolean) {
        picked.value = toggle(picked.value, app.id)
    }
}
