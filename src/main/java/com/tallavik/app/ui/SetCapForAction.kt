/*
 * Stores the cap key that RuleBook.appCapKey derives from app.id in capFor; writing the state
 * makes composables that read capFor recompose.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.MutableState
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook

/** Points [capFor] at this app's cap key. */
internal class SetCapForAction(
    private val app: AppEntry,
    private val capFor: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        capFor.value = RuleBook.appCapKey(app.id)
    }
}
