/*
 * Draws the protection row: a title and a switch whose checked state comes from the caller. A
 * toggle never flips the switch directly; it either sets one of two shared MutableState flags,
 * which only ever become true here and are left for their holder to act on, or calls turnOn with
 * the notices and consent launchers.
 */
package com.tallavik.app.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.ShieldService

/**
 * Everything is supplied by the host composable; on is used only as the switch's checked value, so
 * the row mirrors state rather than owning it.
 */
class ProtectionSwitchContent(
    private val on: Boolean,
    private val haptic: HapticFeedback,
    private val context: Context,
    private val notices: ManagedActivityResultLauncher<String, Boolean>,
    private val consent: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val askTurnOff: MutableState<Boolean>,
    private val askOtherVpn: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.Content() = Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // Read once so the same text serves as the visible label and the switch's spoken name.
        val title = stringResource(R.string.protection_switch)
        Text(title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium)
        // On each toggle: haptic feedback first, then switching off passes through adminPass
        // before askTurnOff is set, and switching on sets askOtherVpn if another VPN is active,
        // else calls turnOn.
        androidx.compose.material3.Switch(
            checked = on,
            onCheckedChange = { checked ->
                haptic.performHapticFeedback(HapticFeedbackType(9))

                if (!checked) adminPass(context) { askTurnOff.value = true } else if (ShieldService.otherVpnActive(context)) askOtherVpn.value = true else turnOn(context, notices, consent)
            },
            // A bare switch reads as only "switch" aloud, so name what it drives
            modifier = Modifier.testTag("protection-switch").semantics { contentDescription = title }
        )
    }
}
