/*
 * Runs a four-step first-open setup in Compose, with one card for each step and Back/Next buttons
 * that move a saved step index. The steps are: VPN consent, which starts ShieldService; an
 * optional rule preset, written through Rules.change; a battery optimization exemption, polled
 * until granted; and the notification permission on API 33 and later. Shield status is collected
 * from ShieldState.state, so the first card switches to its "on" text as soon as protection runs.
 * Rules.load runs on the IO dispatcher when the flow first composes, and onDone is called only
 * from Next on the last step.
 */
package com.tallavik.app.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.shield.ShieldState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A step card: title, what it means, then the controls. */
@Composable
private fun SetupCard(title: String, body: String, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
            Text(body, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The caller's controls go inside the same Column, so they get the same 10 dp spacing
            // as the title and body.
            content()
        }
    }
}

/**
 * First-open setup: protection, rule style, battery and notifications, one
 * small step at a time, then [onDone].
 */
@Composable
fun SetupSteps(onDone: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is the index of the final step, so steps run 0 to 3 and the counter reads step + 1 of
    // last + 1, for example "2 of 4" on step 1.
    val last = 3
    // rememberSaveable keeps the current step across configuration changes such as rotation.
    var step by rememberSaveable { mutableStateOf(0) }
    val shield by ShieldState.state.collectAsState()
    // Only the On status counts; any other status shows the button again.
    val isOn = shield.status == ShieldState.Status.On

    // Load the rules in the background.
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { Rules.load(context) } }

    Page(stringResource(R.string.welcome_title)) {
        // Below API 33 notifications need no runtime permission, so this returns true; otherwise
        // it checks the current POST_NOTIFICATIONS grant on every call.
        fun allowed() = Build.VERSION.SDK_INT < 33 ||
            context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED

        Text(
            stringResource(R.string.setup_step, step + 1, last + 1),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        // Progress is (step + 1) / 4, so it is 0.25 on step 0 and 1.0 on the last step.
        LinearProgressIndicator(
            progress = { (step + 1) / (last + 1f) },
            modifier = Modifier.fillMaxWidth(),
        )

        when (step) {
            0 -> {
                // This launcher is registered only while step 0 is shown. The result code is
                // ignored, and prepare is checked again instead: null means consent was given, so
                // the service starts; a refusal does nothing.
                val consent = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    if (VpnService.prepare(context) == null) ShieldService.start(context)
                }

                SetupCard(stringResource(R.string.welcome_1_title), stringResource(R.string.welcome_1_body)) {
                    when {
                        isOn -> Text(stringResource(R.string.setup_on), fontWeight = FontWeight.SemiBold)
                        else -> Button(
                            onClick = {
                                val intent = VpnService.prepare(context)
                                if (intent == null) {
                                    // A null intent from prepare means consent is already held, so
                                    // no screen is needed.
                                    ShieldService.start(context)
                                } else {
                                    try {
                                        consent.launch(intent)
                                    } catch (e: Exception) {
                                        // The consent screen could not be opened; stay on this step.
                                    }
                                }
                            },
                            modifier = Modifier.testTag("setup-on"),
                        ) { Text(stringResource(R.string.setup_on)) }
                    }
                }
            }
            1 -> {
                // The style is held as a preset tag. Leaving this step drops it from composition,
                // so coming back starts again at "open".
                var style by rememberSaveable { mutableStateOf("open") }
                SetupCard(stringResource(R.string.setup_style_title), stringResource(R.string.setup_style_body)) {
                    val options = listOf(
                        "open" to R.string.preset_open,
                        "work" to R.string.preset_work,
                        "strict" to R.string.preset_strict,
                    )
                    // The whole row is the click target with the radio role; the RadioButton's
                    // onClick is null, so there is a single target.
                    options.forEach { (tag, label) ->
                        Row(
                            Modifier.fillMaxWidth().selectable(
                                selected = style == tag,
                                role = Role.RadioButton,
                                onClick = { style = tag },
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = style == tag, onClick = null)
                            Text(
                                stringResource(label),
                                modifier = Modifier.padding(start = 8.dp, top = 10.dp, bottom = 10.dp),
                            )
                        }
                    }
                    // Any style but "open" writes its preset into the rules, then moves on.
                    if (style != "open") {
                        // Only the preset button writes rules; Next on this step moves on without
                        // applying the selected style.
                        TextButton(onClick = {
                            val chosen = style
                            scope.launch {
                                withContext(Dispatchers.IO) {
                                    // The tag is copied before the coroutine starts, so the preset
                                    // written is the one selected at tap time.
                                    Rules.change(context, "") { book -> ProfileDoc.preset(book, chosen) }
                                }
                                // This runs after the IO write returns, so the page advances only
                                // once the preset is saved.
                                step = 2
                            }
                        }) { Text(stringResource(R.string.setup_preset)) }
                    }
                }
            }
            2 -> {
                // This is seeded synchronously so the first frame already shows the right state;
                // plain remember re-reads it each time the step is entered.
                var done by remember { mutableStateOf(batteryExempt(context)) }
                // Re-check every 1.5 s while this step is shown.
                LaunchedEffect(Unit) {
                    // The loop ends when this step leaves composition, because its LaunchedEffect
                    // coroutine is cancelled.
                    while (true) {
                        done = batteryExempt(context)
                        delay(1500L)
                    }
                }
                // The check also runs immediately on return from the settings screen, without
                // waiting for the next poll.
                val away = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    done = batteryExempt(context)
                }
                // A value of 0 means no brand note, and nothing extra is shown.
                val brand = ReportKt.brandNote()
                SetupCard(stringResource(R.string.welcome_3_title), stringResource(R.string.setup_battery_body)) {
                    if (brand != 0) Text(stringResource(brand))
                    if (done) {
                        Text(stringResource(R.string.battery_done), fontWeight = FontWeight.SemiBold)
                    } else {
                        Button(
                            onClick = {
                                // Try the direct request first, then the app's settings page.
                                for (intent in listOf(
                                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}")),
                                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}")),
                                )) {
                                    // launch throws when no activity handles the intent. The loop
                                    // then tries the next one and stops at the first that opens;
                                    // if both fail, the tap does nothing.
                                    try {
                                        away.launch(intent)
                                        break
                                    } catch (e: Exception) {
                                        continue
                                    }
                                }
                            },
                        ) { Text(stringResource(R.string.setup_battery)) }
                    }
                }
            }
            else -> {
                // Plain remember means the grant is read again each time this step is entered.
                var ok by remember { mutableStateOf(allowed()) }
                val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
                    ok = allowed()
                }
                SetupCard(stringResource(R.string.setup_notices_title), stringResource(R.string.setup_notices_body)) {
                    when {
                        ok -> Text(stringResource(R.string.setup_notices_ok), fontWeight = FontWeight.SemiBold)
                        // The when has no else branch. Below API 33 allowed() is always true, so
                        // the ok text shows and the button exists only on API 33 and later.
                        Build.VERSION.SDK_INT >= 33 -> Button(
                            onClick = { ask.launch("android.permission.POST_NOTIFICATIONS") },
                        ) { Text(stringResource(R.string.setup_notices)) }
                    }
                }
            }
        }

        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Back is hidden on the first step, so the step index cannot go below 0.
            if (step > 0) {
                OutlinedButton(onClick = { step-- }) {
                    Text(stringResource(R.string.setup_back))
                }
            }
            // This empty weighted row takes the free width and pushes Next to the end.
            Row(Modifier.weight(1f)) {}
            // Next never waits for a step's action, so every step can be skipped. On the last step
            // it calls onDone instead of incrementing, which keeps step at 3 or below.
            Button(
                onClick = { if (step < last) step++ else onDone() },
                modifier = Modifier.testTag("setup-next"),
            ) {
                // The label switches to the start text on the last step, matching the onDone
                // branch above.
                Text(stringResource(if (step < last) R.string.setup_next else R.string.welcome_start))
            }
        }
        // This note sits under the buttons on every step.
        Text(
            stringResource(R.string.setup_later),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
