/*
 * Shows the leak-protection "turn on" fix button, which calls turnOn on the given Fixer.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R

@Composable
internal fun ColumnScope.LeakTurnOnTile(f: Fixer) {
    val turnOn = stringResource(R.string.fix_turn_on)
    // Keyed on f, so a new Fixer gets a new callback.
    val onTurnOn = remember(f) { {
        f.turnOn()
    } }
    FixButton(turnOn, "leak-protection", onTurnOn)
}
