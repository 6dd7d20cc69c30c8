/*
 * Builds the shared switch card and three settings pages: the VPN page (adding this device from an
 * invite or move link, joining public servers, probing the profile's servers, forgetting the
 * profile), the safety switches and the leak test. The VPN page keeps its busy flag, message,
 * forget prompt and probe map in untyped state holders. The small helpers below cast these holders
 * back or write them, and cards and background jobs share the same holders, so their writes
 * recompose the page. Long work is launched in the page's coroutine scope, with blocking steps
 * moved to Dispatchers.IO, and the results are then written back through the holders. A safety
 * switch is saved to Settings before ShieldService.refreshModes runs, so the running session reads
 * the new value.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Extras
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Servers
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.vpn.ServerWatch
import com.tallavik.app.vpn.Vpn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StateHolderImpl
import unnamed.n30

/** A card with one switch: title and body beside it. [locked] shows it but takes no taps. */
@Composable
fun SwitchCard(title: String, body: String, checked: Boolean, locked: Boolean = false, onChange: (Boolean) -> Unit) {
    // The card itself only sets full width. Layout, the locked behaviour and the tap handling are
    // all left to SwitchCardContent.
    Card(Modifier.fillMaxWidth()) {
        SwitchCardContent(locked, title, checked, onChange, body)
    }
}

// The VPN page keeps its state in holders shared with its cards; these read and write them.

internal fun busyValue(busy: StateHolder): Boolean = busy.value as Boolean

/**
 * These casts are not checked against what the holder really contains. A holder that was given a
 * value of another type throws ClassCastException here, so each holder must keep the one type its
 * reader expects.
 */
internal fun licenceValue(licence: StateDelegate): License = licence.value as License

internal fun currentName(name: StateHolder): String = name.value as String

/**
 * The setters write the value straight into the holder. The readers above depend on these types
 * matching their casts: Boolean for busy and askForget, String for message.
 */
internal fun setBusy(busy: StateHolder, value: Boolean) {
    busy.value = value
}

internal fun setMessage(message: StateHolder, value: String) {
    message.value = value
}

internal fun setAskForget(askForget: StateHolder, value: Boolean) {
    askForget.value = value
}

/**
 * The map is stored untyped and is read back on the page as Map<String, ServerWatch.Probe> through
 * an unchecked cast.
 */
internal fun setProbes(probes: StateHolder, value: Map<*, *>) {
    probes.value = value
}

/** The page's coroutine scope under the scope name its cards take. */
private class PageScope(scope: CoroutineScope) : n30, CoroutineScope by scope

/**
 * The VPN page: this device's profile, adding it from an invite (or move) link, the public servers
 * a typed licence can join, the profile's servers with their probes, the move link and forget.
 */
@Composable
fun VpnPage() {
    val context = LocalContext.current
    val coroutines = rememberCoroutineScope()
    // The scope is keyed on the composition's coroutine scope, so jobs launched through PageScope
    // are cancelled when the page leaves composition.
    val scope = remember(coroutines) { PageScope(coroutines) }
    val vpn by Vpn.state.collectAsState()
    val lic = Licence.state.collectAsState()
    // This wraps the collected licence State and is rebuilt only if that State object changes, so
    // it always reads the latest licence.
    val licence = remember(lic) { StateHolderImpl.of(lic) }
    // Each holder wraps a mutableStateOf<Any?>, so writes from helpers and coroutines trigger
    // recomposition.
    val busy = remember { StateHolderImpl.of(mutableStateOf<Any?>(false)) }
    val message = remember { StateHolderImpl.of(mutableStateOf<Any?>("")) }
    val askForget = remember { StateHolderImpl.of(mutableStateOf<Any?>(false)) }
    val probes = remember { StateHolderImpl.of(mutableStateOf<Any?>(emptyMap<String, ServerWatch.Probe>())) }
    // An opened tallavik://enrol link arrives through Nav.inviteLink; a pasted one is typed here.
    val link = remember { mutableStateOf("") }
    val linkName = remember { mutableStateOf(Vpn.defaultDeviceName()) }
    // name wraps the same MutableState as linkName, so a public-server join uses whatever is typed
    // in the device name field.
    val name = remember { StateHolderImpl.of(linkName) }
    // Both values are read once, on first composition. The server list changes only when the
    // refresh button rereads Servers.list.
    val personal = remember { mutableStateOf(Settings.personal(context)) }
    val servers = remember { mutableStateOf(Servers.list(context)) }
    val moveLink = remember { mutableStateOf<String?>(null) }
    // Runs once when the page enters composition, off the main thread.
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { Vpn.load(context) } }
    // Both null and an empty string mean that no opened link is waiting.
    val opened: String = Nav.inviteLink.collectAsState().value ?: ""
    val scanning = remember { mutableStateOf(false) }
    // The tunnel's round trip: measured by the Test button, and every minute while connected on land.
    val modes by Modes.state.collectAsState()
    val linkTesting = remember { mutableStateOf(false) }
    val linkMs = remember { mutableStateOf<Int?>(null) }
    val connected = modes.tunnel == Modes.Tunnel.Connected
    // The sea mode counts if either the stored setting or the automatic mode says so.
    val atSea = Settings.atSea(context) || modes.autoSea
    // Restarts whenever connected or atSea changes, and the previous polling loop is cancelled.
    // pollLinkDelay writes its result into linkMs.
    LaunchedEffect(connected, atSea) { pollLinkDelay(connected, atSea, linkMs) }
    // The link is copied into the field and then cleared from Nav.inviteLink so it is not applied
    // twice. Clearing it reruns this effect, but the empty check stops it there.
    LaunchedEffect(opened) {
        if (opened.isNotEmpty()) {
            link.value = opened
            Nav.inviteLink.value = ""
        }
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The order of the checks matters: not enrolled wins, then admin, then own, and anything
        // else counts as staff.
        Text(
            stringResource(
                when {
                    !vpn.enrolled -> R.string.vpn_not_added
                    vpn.admin -> R.string.vpn_added_admin
                    vpn.own -> R.string.vpn_added_own
                    else -> R.string.vpn_added_staff
                }
            )
        )
        if (vpn.notice.isNotEmpty()) {
            Text(vpn.notice)
            TextButton(onClick = { Vpn.clearNotice() }) { Text(stringResource(android.R.string.ok)) }
        }
        if (!vpn.enrolled) {
            Text(stringResource(R.string.join_body))
            OutlinedTextField(
                link.value, { link.value = it },
                Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.invite_link)) },
            )
            // The camera may be missing or refused; the scanner then offers pasting instead.
            if (scanning.value) {
                // The first callback fills the field with the scanned text and closes the scanner.
                // The second callback only closes it.
                QrScanner({ link.value = it; scanning.value = false }, { scanning.value = false })
            } else {
                @Suppress("UNCHECKED_CAST")
                OutlinedButton(
                    onClick = { scanning.value = true },
                    content = unnamed.Lambdas.content3(ScanQrOutlinedButton.INSTANCE) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
                )
            }
            OutlinedTextField(
                linkName.value, { linkName.value = it.take(40) },
                Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.device_name)) },
            )
            Text(stringResource(R.string.consent_title))
            Text(stringResource(R.string.consent_body))
            // The title is always the personal wording. The body switches between the personal and
            // company wording as the switch changes.
            SwitchCard(
                stringResource(R.string.consent_personal),
                stringResource(if (personal.value) R.string.consent_personal else R.string.consent_company),
                personal.value,
            ) { personal.value = it }
            // Disabled while busy or while the link field is blank. addDevice sets busy first, so
            // a second tap cannot start another enrolment.
            Button(
                onClick = { addDevice(scope, context, link, linkName, personal, busy, message) },
                enabled = !busyValue(busy) && link.value.isNotBlank(),
            ) { Text(stringResource(R.string.consent_agree)) }
            // Public servers: refreshed from the update site, joined with a typed licence.
            Text(stringResource(R.string.servers_title))
            // Only shows a hint; the join buttons of the server cards are still drawn.
            if (!licenceValue(licence).vpn || !licenceValue(licence).typed) {
                Text(stringResource(R.string.join_need_licence))
            }
            // The fetching message is set before the job starts. The list is reread whether or not
            // the refresh worked. The message is cleared on success, or replaced with the offline
            // text if refreshServers returned false.
            OutlinedButton(
                onClick = {
                    setMessage(message, context.getString(R.string.join_fetching))
                    scope.launch {
                        val got = withContext(Dispatchers.IO) { refreshServers(context) }
                        servers.value = Servers.list(context)
                        setMessage(message, if (got) "" else context.getString(R.string.update_offline))
                    }
                },
            ) { Text(stringResource(R.string.join_fetching)) }
            servers.value.forEach { server ->
                Card(Modifier.fillMaxWidth()) { ServerCard(server, message, context, scope, name, busy, licence) }
            }
        } else {
            Text(stringResource(R.string.servers_title))
            @Suppress("UNCHECKED_CAST")
            val seen = probes.value as Map<String, ServerWatch.Probe>
            // A server counts as in use when it equals vpn.server. An endpoint with no probe entry
            // gets null, which the row shows as not measured.
            vpn.servers.forEach { endpoint ->
                ServerRow(context, endpoint, endpoint == vpn.server, seen[endpoint])
            }
            // busy is set before launching, which disables the button at once. probeServers
            // receives both the probes holder and busy.
            OutlinedButton(
                onClick = {
                    setBusy(busy, true)
                    scope.launch { probeServers(context, probes, busy) }
                },
                enabled = !busyValue(busy),
            ) {
                Text(stringResource(if (busyValue(busy)) R.string.servers_checking else R.string.servers_check))
            }
            Text(stringResource(R.string.move_title))
            Text(stringResource(R.string.move_body))
            // The move link is made on the tap, on the main thread, and is shown below as plain
            // text.
            OutlinedButton(onClick = { moveLink.value = Vpn.moveLink(context) }) {
                Text(stringResource(R.string.move_phone_title))
            }
            moveLink.value?.let { Text(it) }
            // Only opens the confirmation dialog drawn after the column.
            TextButton(onClick = { setAskForget(askForget, true) }) { Text(stringResource(R.string.vpn_forget)) }
        }
        // The button is disabled while linkTesting is true. runLinkTest receives the same flag and
        // the linkMs state.
        OutlinedButton(onClick = { scope.launch { runLinkTest(linkTesting, linkMs) } }, enabled = !linkTesting.value) {
            LinkTestLabel(linkTesting)(this)
        }
        // linkDelay gives -1 when the server did not answer.
        linkMs.value?.let { ms ->
            Text(if (ms < 0) stringResource(R.string.selftest_server_no) else stringResource(R.string.link_ms, ms))
        }
        // message holds a String, as setMessage writes it.
        val said = message.value as String
        if (said.isNotEmpty()) Text(said)
    }
    // The comparison is against true because the holder's value is typed Any?.
    if (askForget.value == true) {
        AlertDialog(
            onDismissRequest = { setAskForget(askForget, false) },
            text = { Text(stringResource(R.string.vpn_forget_check)) },
            confirmButton = { ForgetDialog(scope, context, message, askForget) },
            dismissButton = {
                TextButton(onClick = { setAskForget(askForget, false) }) { Text(stringResource(android.R.string.cancel)) }
            },
        )
    }
}

/** Adds this device from an invite link, or takes over a profile from a move link. */
private fun addDevice(
    scope: CoroutineScope,
    context: Context,
    link: androidx.compose.runtime.MutableState<String>,
    name: androidx.compose.runtime.MutableState<String>,
    personal: androidx.compose.runtime.MutableState<Boolean>,
    busy: StateHolder,
    message: StateHolder,
) {
    // The busy flag and the working text are set before the job starts, so the button is disabled
    // right away.
    setBusy(busy, true)
    setMessage(message, context.getString(R.string.enrol_working))
    scope.launch {
        val said = withContext(Dispatchers.IO) {
            // link.value is read inside the IO block, when the job runs, not at the moment of the
            // tap.
            if (Vpn.isMoveLink(link.value)) Vpn.adoptMove(context, link.value)
            else enrolVpn(context, link, name, personal).toString()
        }
        // busy is cleared whatever the result was.
        setBusy(busy, false)
        // An empty answer means success and shows the done text. Any other text, for example a
        // reason from adoptMove, is shown as it stands.
        setMessage(message, said.ifEmpty { context.getString(R.string.enrol_done) })
    }
}

/** One server of the profile: its probe, and "use this server" unless it is the one in use. */
@Composable
private fun ServerRow(context: Context, endpoint: String, inUse: Boolean, probe: ServerWatch.Probe?) {
    // The probe line is picked in order: no probe shows not measured, a failed probe shows no
    // answer, and otherwise the measured time is shown, for example "… 42 ms".
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(endpoint)
            Text(
                when {
                    probe == null -> stringResource(R.string.server_not_measured)
                    !probe.ok -> stringResource(R.string.server_no_answer)
                    else -> stringResource(R.string.server_measured) + " " + probe.ms + " ms"
                }
            )
        }
        // The server in use gets a label instead of a button. Any other server can be chosen
        // through Vpn.useServer.
        if (inUse) Text(stringResource(R.string.server_in_use))
        else TextButton(onClick = { Vpn.useServer(context, endpoint) }) { Text(stringResource(R.string.use_this_server)) }
    }
}

/** The safety settings: hidden DNS, Wi-Fi isolation, secure session, auto-switch and auto VPN. */
@Composable
fun SafetyPage() {
    val context = LocalContext.current
    val vpn by Vpn.state.collectAsState()
    val lic by Licence.state.collectAsState()
    // Each switch is read from Settings once. Afterwards the local state mirrors what store saves.
    val hiddenDns = remember { mutableStateOf(Settings.hiddenDns(context)) }
    val isolate = remember { mutableStateOf(Settings.isolate(context)) }
    val secure = remember { mutableStateOf(Settings.secureSession(context)) }
    val autoSwitch = remember { mutableStateOf(Settings.autoSwitch(context)) }
    val autoVpn = remember { mutableStateOf(Settings.autoVpn(context)) }
    val trustLine = remember { mutableStateOf("") }
    val modes by Modes.state.collectAsState()
    // Each switch is stored, then the running session takes the new state.
    fun store(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean, save: (Context, Boolean) -> Unit) {
        state.value = value
        save(context, value)
        ShieldService.refreshModes()
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SwitchCard(stringResource(R.string.hidden_dns_title), stringResource(R.string.hidden_dns_body), hiddenDns.value) {
            store(hiddenDns, it) { c, v -> Settings.setHiddenDns(c, v) }
        }
        SwitchCard(stringResource(R.string.isolate_title), stringResource(R.string.isolate_body), isolate.value) {
            store(isolate, it, Settings::setIsolate)
        }
        // These strings are resolved during composition because the click lambdas below cannot
        // call stringResource.
        val noWifi = stringResource(R.string.trust_needs_wifi)
        val removed = stringResource(R.string.trust_removed)
        // When the network is trusted, a true result from untrusting shows the removed text. When
        // it is not trusted, a false result from trusting shows the no-Wi-Fi text, and success
        // clears the line.
        if (modes.networkTrusted) {
            Text(stringResource(R.string.network_trusted))
            @Suppress("UNCHECKED_CAST")
            OutlinedButton(
                onClick = { trustLine.value = if (ShieldService.trustCurrentNetwork(false)) removed else "" },
                content = unnamed.Lambdas.content3(StopTrustingOutlinedButton.INSTANCE) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
            )
        } else {
            TextButton(onClick = { trustLine.value = if (ShieldService.trustCurrentNetwork(true)) "" else noWifi }) {
                Text(stringResource(R.string.trust_this_network))
            }
        }
        if (trustLine.value.isNotEmpty()) Text(trustLine.value)
        SwitchCard(stringResource(R.string.secure_title), stringResource(R.string.secure_body), secure.value) {
            store(secure, it, Settings::setSecureSession)
        }
        UsageAccessHint()
        // The auto VPN switch below is shown locked unless the licence has the VPN and this device
        // has a profile.
        SwitchCard(stringResource(R.string.auto_switch_title), stringResource(R.string.auto_switch_body), autoSwitch.value) {
            store(autoSwitch, it, Settings::setAutoSwitch)
        }
        // Auto VPN needs the VPN licence and a profile on this device.
        SwitchCard(
            stringResource(R.string.auto_vpn_title),
            stringResource(R.string.auto_vpn_body),
            autoVpn.value,
            locked = !lic.vpn || !vpn.enrolled,
        ) { store(autoVpn, it, Settings::setAutoVpn) }
    }
}

/**
 * The leak test: whether anything can go around the shield and its tunnel, one line a test, with
 * the fix its answer points to (turn protection on, open the VPN page), then the name self-test.
 */
@Composable
fun LeakPage(go: (MorePage) -> Unit) {
    // The result is null until a test has run. The list holds one line for each test.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val result = remember { mutableStateOf<List<Extras.LeakResult>?>(null) }
    val busy = remember { mutableStateOf(false) }
    // A fix clears the answer, so the test is run again on what the fix changed.
    val fixer = rememberFixer { result.value = null }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.leak_intro))
        // busy is set before the job starts. LeakSelfTestJob receives result and busy to write
        // back.
        Button(
            onClick = {
                busy.value = true
                scope.launch(block = LeakSelfTestJob(context, result, busy))
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
        ) { Text(stringResource(R.string.leak_run)) }
        if (busy.value) BusyBar()
        result.value?.let { lines ->
            lines.forEach { Text(stringResource(it.title)) }
            // Only an ok value of exactly false counts as a failure, so a line whose ok is null
            // does not count as failed.
            Text(stringResource(if (lines.any { it.ok == false }) R.string.leak_some_failed else R.string.leak_all_passed))
            // Each tile appears once, however many lines name its cause.
            if (lines.any { it.title == R.string.leak_protection_off }) LeakTurnOnTile(fixer)
            if (lines.any { it.title == R.string.leak_vpn_off || it.title == R.string.leak_tunnel_no }) LeakVpnTile(go)
        }
        // The name self-test is always shown, whether or not the leak test has run.
        LeakSelfTest(go)
    }
}
