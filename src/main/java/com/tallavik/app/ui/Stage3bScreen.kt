@file:JvmName("Stage3bKt")

package com.tallavik.app.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tallavik.app.R
import com.tallavik.app.rules.Cost
import com.tallavik.app.shield.DeskUpdate
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Route
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.UpdateFlow
import com.tallavik.app.shield.Updates
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/** The desk path card, shown only where [DeskUpdate.here] allows it. */
@Composable
private fun DeskCard() {
    val context = LocalContext.current
    // here is computed once and stays fixed for this composition, so the early return never
    // changes which remembered values follow it.
    val here = remember { DeskUpdate.here(context) }
    if (!here) return
    val scope = rememberCoroutineScope()
    val state by DeskUpdate.state.collectAsState()
    var installed by remember { mutableStateOf(DeskUpdate.installedName(context)) }
    // "Install permission" is read fresh every time the user returns to the
    // screen, not once now.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) {
                DeskUpdate.resumed(context)
                installed = DeskUpdate.installedName(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed with the card so it cannot outlive the screen.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // One look on entry, while nothing is known yet.
    LaunchedEffect(Unit) {
        // Runs once per entry. A card that already holds a result from an earlier visit is shown
        // without a new check.
        if (state.step == DeskUpdate.Step.Idle) {
            withContext(Dispatchers.IO) { DeskUpdate.check(context) }
        }
    }
    // Progress polled while a download is running.
    val gotState = remember { mutableStateOf(0L) }
    var got by gotState
    LaunchedEffect(state.step) {
        // The installed name is refreshed on every change of step, not only on resume.
        installed = DeskUpdate.installedName(context)
        // state is a delegated State, so each pass reads the current step. A change of step also
        // cancels this loop and restarts the effect.
        while (state.step == DeskUpdate.Step.Downloading) {
            got = DeskUpdate.got(context)
            kotlinx.coroutines.delay(500)
        }
    }
    val size = UsageMeter.pretty(state.size)
    val label = when (state.step) {
        DeskUpdate.Step.Idle -> ""                     // nothing until we look
        DeskUpdate.Step.Checking -> stringResource(R.string.desk_checking)
        DeskUpdate.Step.NeedSite -> stringResource(R.string.desk_need_site)
        DeskUpdate.Step.Offline -> stringResource(R.string.update_offline)
        DeskUpdate.Step.Unverified -> stringResource(R.string.desk_unverified)
        DeskUpdate.Step.UpToDate -> stringResource(R.string.desk_current)
        DeskUpdate.Step.Found -> stringResource(R.string.desk_found, state.name, size)
        DeskUpdate.Step.Downloading -> stringResource(
            R.string.update_downloading_amount, state.name,
            UsageMeter.pretty(min(got, state.size)), size,
        )
        DeskUpdate.Step.Stopped -> stringResource(R.string.update_stopped)
        DeskUpdate.Step.Ready -> stringResource(R.string.desk_ready, state.name)
        DeskUpdate.Step.NeedPermission -> stringResource(R.string.update_need_permission, state.name)
        DeskUpdate.Step.Confirming -> stringResource(R.string.update_confirming)
        DeskUpdate.Step.NotInstalled -> stringResource(R.string.update_not_installed)
    }
    val go: () -> Unit = { scope.launch(Dispatchers.IO) { DeskUpdate.check(context) } }
    // The desk-check card: a single tappable button whose label is its
    // own current status.
    Card(modifier = Modifier.fillMaxWidth().testTag("deskCard")) {
        Button(onClick = go, modifier = Modifier.fillMaxWidth()) {
            Text(label)
        }
    }
}

/**
 * Measures the speed through the tunnel, on an explicit tap and only after a
 * confirmation that names what the 1 MB it spends would cost.
 *
 * It is refused while the tunnel is down, because measuring the raw line would
 * spend that 1 MB on the very connection the user can least afford to waste.
 *
 * One answer at a time by construction: the button is disabled while it runs.
 */
@Composable
fun SpeedPage() {
    val context = LocalContext.current
    val sc = rememberCoroutineScope()
    val modes by Modes.state.collectAsState()
    // The offer is asked of, not assumed.
    var ask by remember { mutableStateOf(false) }
    var running by remember { mutableStateOf(false) }
    // The message and the figure survive recreation. The dialog and busy flags do not.
    var message by rememberSaveable { mutableStateOf("") }
    // -1 until a measurement has produced a figure.
    var kbps by rememberSaveable { mutableStateOf(-1L) }

    Text(stringResource(R.string.speed_body),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium)
    // BLOCK, NOT LABEL: with the tunnel down the test is not offered at all.
    Button(onClick = {
        if (Settings.vpnOn(context) && modes.tunnel == Modes.Tunnel.Connected) {
            ask = true
        } else {
            message = context.getString(R.string.speed_need_vpn)
        }
    }, modifier = Modifier.fillMaxWidth(), enabled = !running) {
        Text(stringResource(if (running) R.string.speed_running else R.string.speed_start))
    }
    if (running) BusyBar()
    if (kbps >= 0 && message.isNotEmpty()) {
        // Kilobits per second become bytes per second at 125 bytes per kilobit, so 800 kbps shows
        // as 100,000 B/s. The dial appears only once a figure and its message both exist.
        SpeedDial(stringResource(R.string.speed_dial_title), kbps * 125, -1L, message, "speed-test")
    } else if (message.isNotEmpty()) {
        Text(message, fontWeight = FontWeight.SemiBold)
    }
    // The ask is PRICED: the measurement is 1 MB at the configured rate.
    // Without a rate the confirmation says so instead.
    if (ask) {
        // 1L shl 20 is 1,048,576 bytes. An empty result from Cost.words means no price is known,
        // and the dialog falls back to the no-price wording.
        val cost = Cost.words(1L shl 20, Settings.priceMilli(context), Settings.currency(context))
        AlertDialog(
            onDismissRequest = { ask = false },
            confirmButton = {
                TextButton(onClick = {
                    ask = false
                    running = true
                    message = ""
                    kbps = -1L
                    sc.launch(Dispatchers.IO) {
                        val ms = Route.activeMs(1024 * 1024, 120_000, context, 30, 15000)
                        // The result and the re-enabling of the button are written together on the
                        // main thread, so the button never comes back before the answer is shown.
                        withContext(Dispatchers.Main) { message = ms.first; kbps = ms.second; running = false }
                    }
                }) { Text(stringResource(R.string.speed_start)) }
            },
            dismissButton = {
                TextButton(onClick = { ask = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            text = {
                Text(stringResource(R.string.speed_ask, cost.ifEmpty { stringResource(R.string.speed_no_price) }))
            },
        )
    }
}

@Composable
fun UpdatesPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val updateState = Updates.state.collectAsState()
    val state by updateState
    // While a check or download runs, the manual check button stays disabled.
    val working = state.step == Updates.Step.Checking || state.step == Updates.Step.Downloading

    Tile(stringResource(R.string.update_installed), stringResource(R.string.about_body, "1.6.5", 269))

    // Restore what is known before this page draws an answer.
    LaunchedEffect(Unit) {
        // A held, downloading or ready state is left untouched. Only an empty or up-to-date answer
        // is replaced by what was stored.
        if (state.step == Updates.Step.Idle ||
            state.step == Updates.Step.UpToDate) Updates.restore(context)
    }
    // The permission is checked again on every return to the screen.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) Updates.allowed(context)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val gotState = remember { mutableStateOf(0L) }
    var got by gotState
    LaunchedEffect(state.step) {
        while (state.step == Updates.Step.Downloading) { got = Updates.got(context); delay(500) }
    }

    val size = UsageMeter.pretty(state.size)
    val label = when (state.step) {
        Updates.Step.Idle -> ""                       // nothing until we look
        Updates.Step.Checking -> stringResource(R.string.update_checking)
        Updates.Step.NotSetUp -> stringResource(R.string.update_not_set_up)
        Updates.Step.NeedVpn -> stringResource(R.string.update_vpn_not_connected)
        // "There is no signed copy to offer" and "we could not reach anyone"
        // are not the same fact.
        Updates.Step.Offline -> stringResource(when (state.why) {
            "none" -> R.string.update_none_published
            "challenged" -> R.string.update_challenged
            else -> R.string.update_offline
        })
        Updates.Step.Unverified -> stringResource(R.string.update_unverified)
        Updates.Step.UpToDate -> stringResource(R.string.update_current)
        Updates.Step.Held -> if (state.fromSite) stringResource(R.string.update_site_found, state.name, size)
            else stringResource(R.string.update_held, size)
        Updates.Step.Downloading -> stringResource(
            R.string.update_downloading_amount, state.name, UsageMeter.pretty(min(got, state.size)), size)
        // A stop caused by lack of space names the size needed. Every other stop uses the general
        // wording.
        Updates.Step.Stopped -> if (state.why == "space")
            stringResource(R.string.update_no_space, size)
            else stringResource(R.string.update_stopped)
        Updates.Step.Ready -> stringResource(R.string.update_ready, state.name)
        Updates.Step.NeedPermission -> stringResource(R.string.update_need_permission, state.name)
        Updates.Step.Confirming -> stringResource(R.string.update_confirming)
        Updates.Step.NotInstalled -> stringResource(R.string.update_not_installed)
    }
    // Where in the hand-off we are, as a step number.
    val pos = UpdateFlow.stage(state.step.name)

    // In the idle state the label is empty and no card is drawn.
    if (label.isNotEmpty()) {
        // Steps outside the hand-off give 0 and show no step row; the step's action button follows.
        Card(modifier = Modifier.fillMaxWidth().testTag("updateCard")) {
            UpdatesPage4(pos, label, scope, context, updateState, gotState, size).invoke(this)
        }
    }
    DeskCard()

    // What may be installed without asking.
    var auto by remember { mutableStateOf(Settings.autoUpdate(context)) }
    SwitchCard(stringResource(R.string.update_auto_title),
        stringResource(if (Settings.atSea(context)) R.string.update_auto_sea else R.string.update_auto_body),
        auto) { Settings.setAutoUpdate(context, it); auto = it }

    OutlinedButton(onClick = { scope.launch(Dispatchers.IO) { checkUpdatesWork(context) } },
        modifier = Modifier.fillMaxWidth(), enabled = !working) { Text("Check for updates") }

    Text(stringResource(R.string.update_site_body),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium)
    OutlinedButton(onClick = {
        try {
            // Starting an activity from a context that may not be an Activity needs a new task.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://updates.example/app.html"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (_: Exception) {}
    }, modifier = Modifier.fillMaxWidth()) { Text("Open the download page") }
}

/**
 * Where in the update hand-off we are: the three steps in one row, those done
 * ticked and the current one emphasised. The row is read to a screen reader as
 * one sentence; the single labels are hidden from it. Each label takes an
 * equal share of the row.
 */
@Composable
internal fun UpdateSteps(n: Int) {
    val names = listOf(R.string.update_step_download, R.string.update_step_allow, R.string.update_step_install)
    // n is 1-based and must lie in 1..3. Anything else indexes outside names and throws.
    val now = stringResource(R.string.update_step_now, n, stringResource(names[n - 1]))
    Row(
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) { contentDescription = now },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        names.forEachIndexed { i, res ->
            val text = if (i + 1 < n) "✓ ${stringResource(res)}"
            else "${i + 1} ${stringResource(res)}"
            // Each label is cleared from accessibility so that only the merged row description,
            // now, is read aloud.
            Text(text, modifier = Modifier.weight(1f).clearAndSetSemantics { },
                color = if (i + 1 == n) MaterialTheme.colorScheme.primary
                else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (i + 1 == n) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.labelLarge)
        }
    }
}
