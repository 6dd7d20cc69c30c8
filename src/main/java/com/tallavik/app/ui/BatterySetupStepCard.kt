/*
 * Renders one numbered step of the manual battery setup, where step and the entries of steps are
 * string resource ids. Only the first step offers a button to the battery settings, and the
 * always-on step adds one for the VPN settings. Both buttons hand their intents to openFirst with
 * the caller's launcher and set couldNotOpen when it returns false, so the caller can show an
 * error.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R

/**
 * One step of the manual battery-exemption setup. The first step can open the
 * battery settings, the always-on step the VPN settings.
 */
@Composable
internal fun ColumnScope.BatterySetupStepCard(
    index: Int,
    steps: List<Int>,
    step: Int,
    settings: ActivityResultLauncher<Intent>,
    context: Context,
    couldNotOpen: MutableState<Boolean>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The counter is one-based: index 0 in a three-entry steps list reads as step 1 of 3.
        Text(
            stringResource(R.string.battery_step, index + 1, steps.size, stringResource(step)),
            style = MaterialTheme.typography.bodyLarge,
        )
        if (index == 0) {
            Button(onClick = { openBatterySettings(context, settings, couldNotOpen) }) {
                Text(stringResource(R.string.battery_open_settings))
            }
        }
        // The check compares resource ids, so this button is tied to that one string and not to
        // the position of the step.
        if (step == R.string.battery_step_always_on) {
            OutlinedButton(onClick = { openVpnSettings(settings, couldNotOpen) }) {
                Text(stringResource(R.string.battery_open_vpn_settings))
            }
        }
    }
}

private fun openBatterySettings(
    context: Context,
    settings: ActivityResultLauncher<Intent>,
    couldNotOpen: MutableState<Boolean>,
) {
    // The intents run from the request for this package alone, through the general optimization
    // list, to this app's details page. couldNotOpen becomes true only when openFirst reports
    // false.
    couldNotOpen.value = !openFirst(
        launch = { settings.launch(it) },
        intents = listOf(
            Intent(
                "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                Uri.parse("package:" + context.packageName),
            ),
            Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"),
            Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + context.packageName),
            ),
        ),
    )
}

private fun openVpnSettings(settings: ActivityResultLauncher<Intent>, couldNotOpen: MutableState<Boolean>) {
    couldNotOpen.value = !openFirst(listOf(Intent("android.settings.VPN_SETTINGS"))) { settings.launch(it) }
}
