/*
 * Shows the captive-portal sign-in page: a title row with a close button, a status line and, while
 * the network still asks for sign-in, a button that opens the system Wi-Fi settings. The status
 * comes from the shared Modes.state plus two local flags that record whether opening was tried and
 * whether it failed. Once signInNeeded turns false, the page shows the done text and hides the
 * button, whatever the local flags say.
 */
@file:JvmName("SignInKt")

package com.tallavik.app.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Modes
import unnamed.Lambdas

/**
 * The captive-portal sign-in: opens the network's sign-in (the phone's Wi-Fi settings, where the
 * portal network offers it) and says whether the network still asks for it. The automatic VPN waits
 * until it is done (ShieldService.autoVpn).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SignInPage(onClose: () -> Unit) {
    val context = LocalContext.current
    val modes by Modes.state.collectAsState()
    // Both flags live only while the page stays in composition; reopening the page starts again at
    // the tap prompt.
    val failed = remember { mutableStateOf(false) }
    val tried = remember { mutableStateOf(false) }
    // tried is set before launching, so a tap that fails still counts as tried.
    val open = {
        tried.value = true
        failed.value = try {
            // NEW_TASK is needed because LocalContext may not be an Activity, and starting an
            // activity from such a context without it throws.
            context.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            false
        } catch (e: Exception) {
            // Any exception here, for example no app handling the action, shows the failed text; a
            // later successful tap resets it to false.
            true
        }
    }
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.sign_in_title), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            IconButton(onClick = onClose) {
                (Lambdas.content2(`ComposableSingletons$SignInKt`.lambda_1) as @Composable () -> Unit)()
            }
        }
        when {
            // Branch order sets priority: done, then failed, then unfinished, then the first-time
            // prompt.
            !modes.signInNeeded -> Text(stringResource(R.string.sign_in_done))
            failed.value -> Text(stringResource(R.string.sign_in_failed))
            tried.value -> Text(stringResource(R.string.sign_in_unfinished))
            else -> Text(stringResource(R.string.sign_in_tap))
        }
        if (modes.signInNeeded) {
            if (tried.value) {
                // After the first try the button shows different content from the first-time open
                // label.
                Button(onClick = open, content = Lambdas.content3(`ComposableSingletons$SignInKt`.lambda_2) as @Composable RowScope.() -> Unit)
            } else {
                Button(onClick = open) { Text(stringResource(R.string.sign_in_open)) }
            }
        }
    }
}
