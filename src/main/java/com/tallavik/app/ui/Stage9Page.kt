/*
 * Composes the licence screen: a state card, a code entry card, this device's code, a toggle for
 * the request form and a removal dialog. Collecting Licence.state means any change after an add or
 * remove restarts the effect that calls refreshLicence on the IO dispatcher with the extras and
 * trial-day states. Add and remove run on Dispatchers.IO in the page's coroutine scope, and their
 * answers come back through the message state shown under the entry. LicenceState picks its title
 * from the first condition that matches, so the order of its branches decides which one wins.
 */
@file:JvmName("Stage9Kt")

package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Licence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StateHolderImpl
import unnamed.wrap

/**
 * The licence page: what the held licence (or the trial) gives, entry of a licence code, removal,
 * this device's code and the licence request form. Every code goes through [Licence.add].
 */
@Composable
fun LicencePage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lic = Licence.state.collectAsState()
    val extras = remember { mutableStateOf(false) }
    val trialDays = remember { mutableStateOf(0) }
    // Saveable, so a half-typed code survives a configuration change, while the message below is
    // lost with it.
    val typed = rememberSaveable { mutableStateOf("") }
    // The last answer of an add, remove or copy, shown under the entry.
    val message = remember { mutableStateOf("") }
    val askRemove = remember { mutableStateOf(false) }
    val applying = rememberSaveable { mutableStateOf(false) }
    // Read once while this page stays in composition; an empty code hides the copy line and button
    // further down.
    val device = remember { Licence.deviceCode(context) }
    // stringResource is composable, so the texts that the click and coroutine lambdas use are
    // resolved here.
    val removed = stringResource(R.string.lic_removed)
    val deviceLabel = stringResource(R.string.lic_device)

    // Keyed on the licence value, so each change cancels any running refresh and starts a new one.
    LaunchedEffect(lic.value) {
        withContext(Dispatchers.IO) { refreshLicence(context, extras, lic, trialDays) }
    }

    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        LicenceState(lic.value, trialDays.value)

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = typed.value,
                    onValueChange = { typed.value = it },
                    label = { Text(stringResource(R.string.lic_code_label)) },
                    modifier = Modifier.fillMaxWidth().testTag("licence-code"),
                )
                // The code is read before launch, so typing during the IO call does not change
                // what is submitted; the button reads Change instead of Add once a typed licence
                // is held.
                Button(onClick = {
                    val code = typed.value
                    scope.launch {
                        val (ok, why) = withContext(Dispatchers.IO) { Licence.add(context, code) }
                        // Only a successful add clears the field, so a rejected code stays in
                        // place to be corrected, and the reason is stored either way.
                        if (ok) typed.value = ""
                        message.value = why
                    }
                }) { Text(stringResource(if (lic.value.typed) R.string.lic_change else R.string.lic_add)) }
                // An empty answer hides the message line entirely.
                if (message.value.isNotEmpty()) {
                    Text(message.value, Modifier.testTag("licence-message"), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Removal is offered only for a typed licence.
                if (lic.value.typed) {
                    OutlinedButton(onClick = { askRemove.value = true }) { Text(stringResource(R.string.lic_remove)) }
                }
            }
        }

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(deviceLabel, fontWeight = FontWeight.SemiBold)
                Text(stringResource(R.string.lic_device_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
                if (device.isNotEmpty()) {
                    Text(device, Modifier.testTag("licence-device"))
                    OutlinedButton(onClick = {
                        LicenceLineTask(context, deviceLabel, device, StateHolderImpl.of(message), 1).invoke()
                    }) { Text(stringResource(R.string.lic_device_copy)) }
                }
            }
        }

        // Each press flips the form open or closed.
        OutlinedButton(onClick = { applying.value = !applying.value }) { Text(stringResource(R.string.lic_contact)) }
        if (applying.value) ApplyKt.LicenceApply(device, wrap(currentComposer), 0)
    }

    if (askRemove.value) {
        AlertDialog(
            onDismissRequest = { askRemove.value = false },
            title = { Text(stringResource(R.string.lic_remove)) },
            text = { Text(stringResource(R.string.lic_remove_ask)) },
            confirmButton = {
                TextButton(onClick = {
                    askRemove.value = false
                    scope.launch {
                        // The dialog is closed before this runs, and the message is set only after
                        // the removal returns.
                        withContext(Dispatchers.IO) { Licence.remove(context) }
                        message.value = removed
                    }
                }) { Text(stringResource(R.string.lic_remove_yes)) }
            },
            dismissButton = { TextButton(onClick = { askRemove.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** What applies now: open build, paid, in grace, ended, trial or free; the held licence's terms; why none could be used. */
@Composable
private fun LicenceState(lic: License, trialDays: Int) {
    val held = lic.held
    // Order matters: a build where system is false gets the open title even when premium; a
    // premium licence in GRACE gets the grace title rather than active; an EXPIRED non-premium
    // licence beats the trial; trial days count only when nothing above matched.
    val title = when {
        !lic.system -> R.string.more_licence_open
        lic.premium && held?.state == Licence.GRACE -> R.string.lic_grace_title
        lic.premium -> R.string.lic_active_title
        held?.state == Licence.EXPIRED -> R.string.lic_ended_title
        trialDays > 0 -> R.string.lic_trial_body
        else -> R.string.lic_free_title
    }
    Card(Modifier.fillMaxWidth().testTag("licence-state")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(title), fontWeight = FontWeight.SemiBold)
            Text(licenceWords(lic), color = MaterialTheme.colorScheme.onSurfaceVariant)
            TrialLine(trialDays)
            if (held != null) {
                Text("${stringResource(R.string.lic_plan)}: ${Licence.planName(held.tier, held.devices)}")
                Text("${stringResource(R.string.lic_devices)}: ${held.devices}")
                // Shows the expiry date as an end date once the licence no longer works.
                val until = if (held.works) R.string.lic_until else R.string.lic_ended_on
                Text("${stringResource(until)}: ${Licence.day(held.expires)}")
                if (held.holder.isNotEmpty()) Text("${stringResource(R.string.lic_for)}: ${held.holder}")
                if (held.noVpn) Text(stringResource(R.string.lic_no_vpn))
                if (held.bound) Text(stringResource(R.string.lic_bound))
            } else if (lic.system && !lic.premium && trialDays <= 0) {
                Text(stringResource(R.string.lic_free_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Why no licence could be used, in the error colour, shown with any title.
            if (lic.why.isNotEmpty()) {
                Text(lic.why, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
