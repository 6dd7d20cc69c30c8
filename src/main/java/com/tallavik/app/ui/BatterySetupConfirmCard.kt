/*
 * Shows a hand confirmation for the battery exemption, with one button whose action depends on the
 * shared exempt state. Each click writes the confirmation flag through Settings and then stores
 * the fresh answer of batteryExempt back into exempt, so the card recomposes from that result and
 * not from the button pressed.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Settings

/**
 * The card where the user confirms the battery exemption by hand, or takes
 * the confirmation back.
 */
@Composable
internal fun ColumnScope.BatterySetupConfirmCard(
    context: Context,
    exempt: MutableState<Boolean>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.battery_confirm_body))
        // The undo button shows while exempt is true and the done button otherwise, so the two
        // never appear together.
        if (exempt.value) {
            OutlinedButton(onClick = { rejectBatteryConfirm(exempt, context) }) {
                Text(stringResource(R.string.battery_confirm_undo))
            }
        } else {
            OutlinedButton(onClick = { acceptBatteryConfirm(exempt, context) }) {
                Text(stringResource(R.string.battery_confirm_done))
            }
        }
    }
}

private fun acceptBatteryConfirm(exempt: MutableState<Boolean>, context: Context) {
    Settings.setBatteryConfirmed(context, true)
    // The state is re-read instead of set to true, so the button only flips if batteryExempt now
    // reports an exemption.
    exempt.value = batteryExempt(context)
}

private fun rejectBatteryConfirm(exempt: MutableState<Boolean>, context: Context) {
    Settings.setBatteryConfirmed(context, false)
    exempt.value = batteryExempt(context)
}
