/*
 * Builds several Compose screens: the fleet page for enrolled devices, the lock screen, the
 * privacy summary, the rules page with presets, import, export and history, and a self-check list,
 * plus a QR drawer and small time helpers. Each screen reads shared state from flows such as
 * Vpn.state, Fleet.state and Modes.state and from Settings. Blocking calls to Fleet, Rules and
 * History run on Dispatchers.IO inside a remembered coroutine scope, and their returned text lands
 * in a message field. A busy flag or a revision counter then makes the screen redraw or recompute.
 */
package com.tallavik.app.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.selection.SelectionContainer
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.tallavik.app.R
import com.tallavik.app.rules.ProfileDoc
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.FrontApp
import com.tallavik.app.shield.History
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.usage.UsageMeter
import com.tallavik.app.vpn.Vpn
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.text.DateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Composable
fun FleetPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val vpn by Vpn.state.collectAsState()
    val state by Fleet.state.collectAsState()
    // Disables every action button while one call is running, so only one Fleet call started from
    // these buttons runs at a time.
    val busy = remember { mutableStateOf(false) }
    // Saveable, so the last result text survives activity recreation. The dialog flags below use
    // plain remember and are dropped when that happens.
    val message = rememberSaveable { mutableStateOf<String?>("") }
    // Holds the last JSON overview from Fleet.overview and stays null until a load succeeds. A failed
    // reload keeps the previous value on screen.
    val overview = remember { mutableStateOf<JSONObject?>(null) }
    // Name of the device awaiting removal confirmation; non-null shows the removal dialog.
    val removing = remember { mutableStateOf<String?>(null) }
    val askPublish = remember { mutableStateOf(false) }
    val askInvite = remember { mutableStateOf(false) }
    // Invite text returned by Fleet.invite; empty hides the invite section, and Forget resets it to
    // empty.
    val invite = remember { mutableStateOf("") }

    // Runs the work off the main thread; with reload, a fresh overview replaces the shown one.
    fun doWork(reload: Boolean = false, work: () -> String) {
        busy.value = true
        scope.launch {
            // The reload runs only after the work, in the same IO block, so the fresh overview
            // already reflects the change the work made.
            val (text, fresh) = withContext(Dispatchers.IO) {
                val text = work()
                text to (if (reload) Fleet.overview(context) else null)
            }
            // A null reload leaves the old overview in place, but the work's own text still
            // replaces the message.
            if (reload && fresh != null) {
                overview.value = fresh
            }
            message.value = text
            busy.value = false
        }
    }

    // Fetches the overview without other work. On failure it keeps the old data and shows the
    // offline text; on success it clears the message.
    fun load() {
        busy.value = true
        scope.launch {
            val fresh = withContext(Dispatchers.IO) { Fleet.overview(context) }
            if (fresh != null) {
                overview.value = fresh
            }
            message.value = if (fresh == null) context.getString(R.string.fleet_offline) else ""
            busy.value = false
        }
    }

    // Closes the invite dialog first, then stores the pair from Fleet.invite: the first item becomes
    // the invite text and the second the message.
    fun make(admin: Boolean) {
        askInvite.value = false
        busy.value = true
        scope.launch {
            val result = withContext(Dispatchers.IO) { Fleet.invite(context, admin) }
            invite.value = result.first
            message.value = result.second
            busy.value = false
        }
    }

    // Devices that are not enrolled see only the prompt; nothing below, including the load effect,
    // is composed.
    if (!vpn.enrolled) {
        Text(stringResource(R.string.add_device_first))
        return
    }
    // Owner takes precedence over admin, so a device flagged as both is labelled as owner;
    // anything else is shown as staff.
    val role = when {
        vpn.own -> stringResource(R.string.fleet_role_own, vpn.deviceName)
        vpn.admin -> stringResource(R.string.fleet_role_admin, vpn.deviceName)
        else -> stringResource(R.string.fleet_role_staff, vpn.deviceName)
    }
    // A lastSync of 0 means no sync has happened yet; otherwise the time goes through clock
    // together with the profile name.
    val sync =
        if (state.lastSync == 0L) stringResource(R.string.fleet_never_synced)
        else stringResource(R.string.fleet_synced, clock(state.lastSync), state.profile)
    Tile(role, sync)
    OutlinedButton(
        onClick = {
            doWork {
                // An empty result from Fleet.sync is replaced by the generic done text, so the
                // user always sees some message.
                Fleet.sync(context, true).ifEmpty { context.getString(R.string.fleet_sync_done) }
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy.value
    ) {
        Text(stringResource(R.string.fleet_sync))
    }
    if (!Settings.vpnOn(context)) Quiet(stringResource(R.string.fleet_sync_vpn_off))
    // Owners and staff get their busy bar here because they return below. Admins get theirs
    // further down, so only one bar shows at a time.
    if (busy.value && (vpn.own || !vpn.admin)) {
        BusyBar()
    }
    if (!message.value.isNullOrEmpty()) {
        Text(message.value.orEmpty())
    }
    // Owner and staff views end here after a note; only admins reach the overview, invites and
    // management dialogs.
    if (vpn.own) {
        Quiet(stringResource(R.string.fleet_own_note))
        return
    }
    if (!vpn.admin) {
        Quiet(stringResource(R.string.fleet_staff_note))
        return
    }
    // Keyed on Unit, so the overview loads once when the admin section enters composition. Refresh
    // calls load again on demand.
    LaunchedEffect(Unit) {
        load()
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = { askPublish.value = true }, enabled = !busy.value) {
            Text(stringResource(R.string.fleet_publish))
        }
        OutlinedButton(onClick = { askInvite.value = true }, enabled = !busy.value) {
            Text(stringResource(R.string.fleet_invite))
        }
    }
    OutlinedButton(
        onClick = { load() },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy.value
    ) {
        Text(stringResource(if (busy.value) R.string.servers_checking else R.string.fleet_refresh))
    }
    if (busy.value) {
        BusyBar()
    }
    // The invite is shown both as a QR code and as selectable text, so it can be scanned or
    // copied.
    if (invite.value.isNotEmpty()) {
        Heading(stringResource(R.string.fleet_invite_title))
        Quiet(stringResource(R.string.fleet_invite_body))
        QrCode(invite.value, stringResource(R.string.fleet_invite_title))
        SelectionContainer {
            Text(invite.value)
        }
        TextButton(onClick = { invite.value = "" }) {
            Text(stringResource(R.string.forget))
        }
    }
    val data = overview.value
    if (data != null) {
        // optLong returns 0 for missing keys, so a partial overview still renders, with zero
        // totals.
        val today = UsageMeter.pretty(data.optLong("today"))
        val month = UsageMeter.pretty(data.optLong("month"))
        val version = data.optLong("profileVersion")
        Tile(stringResource(R.string.fleet_totals_title),
            stringResource(R.string.fleet_totals, today, month, version))
        val groups = data.optJSONObject("groups")
        if (groups != null && groups.length() > 0) {
            // Groups are ordered by value, largest first. For example {"a":5,"b":9} gives the keys
            // b, a, and the line joins each label and value with two spaces.
            val keys = groups.keys().asSequence().sortedByDescending { groups.optLong(it) }.toList()
            val line = keys.joinToString("  ") { key ->
                "${groupFor(key).label}: ${UsageMeter.pretty(groups.optLong(key))}"
            }
            Quiet(line)
        }
        // A missing array is treated as empty, so the requests heading appears only when there is
        // at least one request.
        val requests = data.optJSONArray("requests") ?: JSONArray()
        if (requests.length() > 0) {
            Heading(stringResource(R.string.fleet_requests))
        }
        for (index in 0 until requests.length()) {
            val request = requests.getJSONObject(index)
            val id = request.optLong("id")
            val device = request.optString("device")
            val app = request.optString("app")
            // Each answer reloads, so an answered request drops out once the server returns the
            // new overview.
            Card(Modifier.fillMaxWidth()) {
                FleetAnswerCard(device, request, app, id, scope, context, message, busy, overview)
            }
        }
        // The alerts heading is always shown; the empty case adds a no-alerts line instead of
        // hiding the section.
        val alerts = data.optJSONArray("alerts") ?: JSONArray()
        Heading(stringResource(R.string.fleet_alerts))
        if (alerts.length() == 0) {
            Quiet(stringResource(R.string.fleet_no_alerts))
        }
        for (index in 0 until alerts.length()) {
            Text(alerts.getJSONObject(index).optString("words"))
        }
        val devices = data.optJSONArray("devices") ?: JSONArray()
        Heading(stringResource(R.string.fleet_devices, devices.length()))
        // Recomputed only when the message text changes, which happens after most finished calls.
        // A repeated identical message reuses the previous result.
        val exceptions = remember(message.value) { Fleet.exceptions(context) }
        for (index in 0 until devices.length()) {
            val item = devices.getJSONObject(index)
            val name = item.optString("name")
            val report = item.optJSONObject("report")
            Card(Modifier.fillMaxWidth()) {
                FleetDeviceCard(item, name, report, exceptions, context, message, vpn.deviceName, busy, removing)
            }
        }
    }
    val name = removing.value
    // The name is captured before the dialog, and removing is cleared before doWork starts, so the
    // dialog closes at once while the removal runs.
    if (name != null) {
        AlertDialog(
            onDismissRequest = { removing.value = null },
            confirmButton = {
                TextButton(onClick = {
                    removing.value = null
                    doWork(reload = true) { Fleet.revoke(context, name) }
                }) { Text(stringResource(R.string.fleet_remove)) }
            },
            dismissButton = {
                TextButton(onClick = { removing.value = null }) { Text(stringResource(R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.fleet_remove_check, name)) }
        )
    }
    // Publishing asks for confirmation first, then reloads so the totals show the new profile
    // version.
    if (askPublish.value) {
        AlertDialog(
            onDismissRequest = { askPublish.value = false },
            confirmButton = {
                TextButton(onClick = {
                    askPublish.value = false
                    doWork(reload = true) { Fleet.publish(context) }
                }) { Text(stringResource(R.string.fleet_publish)) }
            },
            dismissButton = {
                TextButton(onClick = { askPublish.value = false }) { Text(stringResource(R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.fleet_publish_check)) }
        )
    }
    if (askInvite.value) {
        // The confirm slot makes a staff invite and the dismiss slot an admin invite; tapping
        // outside closes the dialog without making either.
        AlertDialog(
            onDismissRequest = { askInvite.value = false },
            confirmButton = {
                TextButton(onClick = { make(admin = false) }) { Text(stringResource(R.string.fleet_invite_staff)) }
            },
            dismissButton = {
                TextButton(onClick = { make(admin = true) }) { Text(stringResource(R.string.fleet_invite_admin)) }
            },
            title = { Text(stringResource(R.string.fleet_invite_title)) },
            text = { Text(stringResource(R.string.fleet_invite_kind)) }
        )
    }
}

@Composable
fun LockedScreen(onOpened: () -> Unit) {
    val context = LocalContext.current
    val failed = remember { mutableStateOf(false) }
    val prompt = stringResource(R.string.lock_prompt)
    // Whether unlocking is possible is checked again on every resume. After the user sets a screen
    // lock in system settings and returns, the screen switches to the unlock button.
    val possible = remember { mutableStateOf(Unlock.INSTANCE.possible(context)) }
    val lifecycle = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer is removed and added again if the owner
    // changes, and removed when the screen leaves composition.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                possible.value = Unlock.INSTANCE.possible(context)
            }
        }
        lifecycle.lifecycle.addObserver(observer)
        onDispose { lifecycle.lifecycle.removeObserver(observer) }
    }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.lock_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        if (possible.value) {
            Text(stringResource(R.string.lock_body))
            // The prompt is read during composition because stringResource cannot be called inside
            // the click lambda. failed shows the refusal line, and onOpened runs only on success.
            Button(
                onClick = { Unlock.INSTANCE.ask(context, prompt) { ok -> failed.value = ok != true; if (ok == true) onOpened() } },
                modifier = Modifier.fillMaxWidth().testTag("lock-open")
            ) {
                Text(stringResource(R.string.lock_button))
            }
            if (failed.value) Text(stringResource(R.string.lock_refused))
        } else {
            Text(
                stringResource(R.string.lock_no_screen_lock),
                modifier = Modifier.testTag("lock-no-screen-lock")
            )
            Button(
                onClick = {
                    try {
                        // The new-task flag lets the intent start from a context that may not be
                        // an Activity.
                        context.startActivity(
                            Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Exception) {
                        // If no security settings screen can be opened, failed switches on the
                        // manual instructions text instead.
                        failed.value = true
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("lock-set-screen-lock")
            ) { Text(stringResource(R.string.lock_open_security)) }
            if (failed.value) Text(stringResource(R.string.lock_set_screen_lock_how))
        }
    }
}

@Composable
fun PrivacyPage() {
    val context = LocalContext.current
    val vpn by Vpn.state.collectAsState()
    // Personal or company mode decides which summary of what the admin sees is shown.
    val personal = Settings.personal(context)
    val alone = !vpn.enrolled
    // Unenrolled devices get only the standalone text and the privacy link.
    if (alone) {
        Text(stringResource(R.string.privacy_alone))
        PrivacyLink("admin-sees")
        return
    }
    PrivacyLink("admin-sees")
    Tile(
        stringResource(R.string.privacy_mode),
        stringResource(if (personal) R.string.privacy_personal else R.string.privacy_company)
    )
    Heading(stringResource(R.string.privacy_sees_title))
    Text(stringResource(if (personal) R.string.privacy_sees_personal else R.string.privacy_sees_company))
    Heading(stringResource(R.string.privacy_never_title))
    Text(stringResource(R.string.privacy_never))
    Heading(stringResource(R.string.privacy_can_title))
    Text(stringResource(R.string.privacy_can))
}

@Composable
fun QrCode(text: String, description: String, secure: Boolean = false) {
    if (secure) {
        // Keep the activity window and a surrounding dialog window out of screenshots while shown.
        val window = (LocalContext.current as? Activity)?.window
        // Inside a Compose dialog the view's parent provides the dialog window. Both windows are
        // flagged because the dialog is a separate window from the activity.
        val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
        DisposableEffect(window, dialogWindow) {
            val windows = listOfNotNull(window, dialogWindow)
            for (each in windows) {
                each.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            // Clears the flag on both windows when the code leaves composition or the windows
            // change.
            onDispose {
                for (each in windows) {
                    each.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }
    // Encoded once per text. Width and height 0 make the writer return the smallest matrix, with
    // medium error correction and a two-module margin. Any encoding failure yields null.
    val matrix = remember(text) {
        try {
            QRCodeWriter().encode(
                text,
                BarcodeFormat.QR_CODE,
                0,
                0,
                mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M, EncodeHintType.MARGIN to 2)
            )
        } catch (e: Exception) {
            null
        }
    }
    // When encoding failed, nothing is drawn at all.
    matrix ?: return
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // aspectRatio(1f) makes the canvas square, capped at 360 dp wide. The white background
        // supplies the light modules and the quiet margin, so only dark cells are painted.
        Canvas(
            Modifier
                .widthIn(max = 360.dp)
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(Color.White)
                .semantics { contentDescription = description }
        ) {
            // Cell size is canvas width over modules. A 21-module code plus 2 margin modules each
            // side is 25 wide, so a 360 px canvas gives 14.4 px cells.
            val cell = size.width / matrix.width
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (matrix.get(x, y)) {
                        // Half a pixel of overlap keeps seams from showing between cells.
                        drawRect(
                            Color.Black,
                            Offset(x * cell, y * cell),
                            Size(cell + 0.5f, cell + 0.5f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun Heading(text: String) {
    // Section title style shared by the pages here.
    Text(text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
}

@Composable
internal fun Quiet(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Shows presets, rules file import and export, and the history of rule sets. Presets go through
 * the caller's edit callback with a result message and a transform of the current book; import and
 * restore call Rules and History directly.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RulesPage(
    book: RuleBook?,
    edit: (String, (RuleBook) -> RuleBook) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val fleet by Fleet.state.collectAsState()
    val message = rememberSaveable { mutableStateOf("") }
    // Bumped after each preset, import or restore so the history list is read again.
    val revision = remember { mutableIntStateOf(0) }
    val askedPreset = remember { mutableStateOf<String?>(null) }
    val askedImport = remember { mutableStateOf<RuleBook?>(null) }
    val shownHistory = remember { mutableStateOf<History.Entry?>(null) }
    // Staff are members without admin rights. They cannot apply presets, import, or open history
    // entries, but can still export.
    val staff = fleet.member && !fleet.admin
    // History is reread when the revision or the book changes.
    val history = remember(revision.intValue, book) { History.list(context) }
    // Export opens the system save dialog. A cancelled dialog gives a null uri, which shows the
    // cancelled message; otherwise Rules.export writes on IO and returns the text shown.
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri == null) {
            message.value = context.getString(R.string.export_cancelled)
        } else {
            scope.launch {
                message.value = withContext(Dispatchers.IO) { context.getString(if (exportRules(context, uri)) R.string.rules_exported else R.string.export_failed) }
            }
        }
    }
    // Import picks any JSON document. A parse failure from Rules.read shows an error; a parsed
    // book is held for the confirmation dialog and is not installed yet.
    val open = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            scope.launch {
                val read = withContext(Dispatchers.IO) { readRulesFile(context, uri) }
                if (read == null) {
                    message.value = context.getString(R.string.rules_import_failed)
                } else {
                    askedImport.value = read
                }
            }
        }
    }
    val presets = listOf(
        "strict" to R.string.preset_strict,
        "work" to R.string.preset_work,
        "open" to R.string.preset_open
    )
    if (staff) Text(stringResource(R.string.staff_rules_note))
    Heading(stringResource(R.string.presets_title))
    Quiet(stringResource(R.string.presets_body))
    // Presets also stay disabled while no book is loaded, since they transform the current one.
    for ((key, words) in presets) {
        OutlinedButton(
            onClick = { askedPreset.value = key },
            modifier = Modifier.fillMaxWidth(),
            enabled = !staff && book != null
        ) {
            Text(stringResource(words))
        }
    }
    Heading(stringResource(R.string.rules_file_title))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = { save.launch("rules.json") }) {
            Text(stringResource(R.string.export))
        }
        OutlinedButton(onClick = { open.launch("application/json") }, enabled = !staff) {
            Text(stringResource(R.string.import_file))
        }
    }
    if (message.value.isNotEmpty()) Text(message.value)
    Heading(stringResource(R.string.history_title))
    if (history.isEmpty()) Quiet(stringResource(R.string.history_empty))
    for (item in history) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                Text(
                    stringResource(
                        R.string.history_title_line,
                        clock(item.time),
                        item.apps,
                        if (item.imported) stringResource(R.string.rules_imported)
                        else stringResource(R.string.bundled_rules)
                    )
                )
                if (!staff) {
                    TextButton(onClick = { shownHistory.value = item }) {
                        Text(stringResource(R.string.open))
                    }
                }
            }
        }
    }
    // Any key other than strict or work gets the open label, matching the else branch.
    askedPreset.value?.let { key ->
        val label = stringResource(when (key) {
            "strict" -> R.string.preset_strict
            "work" -> R.string.preset_work
            else -> R.string.preset_open
        })
        AlertDialog(
            onDismissRequest = { askedPreset.value = null },
            confirmButton = {
                TextButton(onClick = {
                    askedPreset.value = null
                    edit(context.getString(R.string.preset_applied, label)) { current -> ProfileDoc.preset(current, key) }
                    revision.intValue++
                }) { Text(stringResource(R.string.preset_confirm, label)) }
            },
            dismissButton = {
                TextButton(onClick = { askedPreset.value = null }) { Text(stringResource(R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.preset_check, label)) }
        )
    }
    // Shows how many apps the imported book lists; only confirming runs Rules.install, and its
    // text becomes the message.
    askedImport.value?.let { read ->
        AlertDialog(
            onDismissRequest = { askedImport.value = null },
            confirmButton = {
                TextButton(onClick = {
                    askedImport.value = null
                    scope.launch {
                        message.value = withContext(Dispatchers.IO) { RefusalRulesImport.run(context, read).ifEmpty { context.getString(R.string.rules_imported) } }
                        revision.intValue++
                    }
                }) {
                    Text(stringResource(R.string.rules_import_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = { askedImport.value = null }) { Text(stringResource(R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.rules_import_check, read.apps.size)) }
        )
    }
    shownHistory.value?.let { entry ->
        AlertDialog(
            onDismissRequest = { shownHistory.value = null },
            confirmButton = {
                TextButton(onClick = {
                    shownHistory.value = null
                    scope.launch {
                        // Restoring runs on IO and then bumps the revision so the list reflects
                        // the restore.
                        message.value = withContext(Dispatchers.IO) { rulesRefusal(context, entry).ifEmpty { context.getString(R.string.history_restored, clock(entry.time)) } }
                        revision.intValue++
                    }
                }) { Text(stringResource(R.string.history_restore)) }
            },
            dismissButton = {
                TextButton(onClick = { shownHistory.value = null }) { Text(stringResource(R.string.cancel)) }
            },
            text = { Text(stringResource(R.string.history_check, clock(entry.time))) }
        )
    }
}

/**
 * Lists pass or fail checks, each failing one with a button that fixes it or opens the right page,
 * and can send the results to the fleet.
 */
@Composable
fun SelfCheckPage(onOpen: (MorePage) -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bridge by Modes.state.collectAsState()
    val vpn by Vpn.state.collectAsState()
    val revision = remember { mutableIntStateOf(0) }
    val report = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val checkedAt = remember { mutableStateOf(0L) }
    val manual = Settings.vpnOn(context)
    // Each pair is a string resource id and a pass flag, recomputed when the revision, bridge
    // state or VPN state change.
    val checks = remember(revision.intValue, bridge, vpn) {
        listOf(
            R.string.check_protection to (ShieldService.session != null),
            R.string.check_battery to batteryExempt(context),
            R.string.check_notices to (
                Build.VERSION.SDK_INT < 33 ||
                    context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED
                ),
            R.string.check_usage_access to
                (!bridge.usageAccessMissing || FrontApp.allowed(context)),
            R.string.check_rules to (Rules.book.value != null),
            R.string.check_vpn_added to (vpn.enrolled || !manual),
            R.string.check_tunnel to (!manual || bridge.tunnel == Modes.Tunnel.Connected),
            R.string.check_private_dns to !bridge.privateDns
        )
    }
    // The fixer's callback bumps the revision, so the checks run again after a fix returns.
    val fixer = rememberFixer { revision.intValue++ }
    for ((name, ok) in checks) {
        val status = stringResource(if (ok) R.string.leak_pass else R.string.leak_fail)
        if (ok) {
            Tile(status, stringResource(name))
        } else {
            FindingTile(status, stringResource(name)) {
                // Battery, VPN-added and tunnel failures have no direct fix here and fall through
                // to the Basics page.
                when (name) {
                    R.string.check_notices -> TextButton({ fixer.allowNotices() }) {
                        Text(stringResource(R.string.fix_notices))
                    }
                    R.string.check_usage_access -> TextButton({ fixer.settings("android.settings.USAGE_ACCESS_SETTINGS") }) {
                        Text(stringResource(R.string.fix_usage_access))
                    }
                    R.string.check_protection -> TextButton({ fixer.turnOn() }) {
                        Text(stringResource(R.string.fix_turn_on))
                    }
                    R.string.check_private_dns -> TextButton({ fixer.settings("android.settings.PRIVATE_DNS_SETTINGS", "android.settings.WIRELESS_SETTINGS") }) {
                        Text(stringResource(R.string.fix_private_dns))
                    }
                    R.string.check_rules -> TextButton({ onOpen(MorePage.RulesFile) }) {
                        Text(stringResource(R.string.fix_open_rules))
                    }
                    else -> TextButton({ onOpen(MorePage.Basics) }) {
                        Text(stringResource(R.string.fix_basics))
                    }
                }
            }
        }
    }
    Quiet(stringResource(R.string.about_body, "1.6.5", 269))
    OutlinedButton(
        onClick = {
            revision.intValue++
            checkedAt.value = System.currentTimeMillis()
        },
        modifier = Modifier.fillMaxWidth()
    ) { Text(stringResource(R.string.check_again)) }
    CheckedLine(checkedAt.value)
    // Sends the current results to the fleet as name/ok pairs.
    fun send() {
        busy.value = true
        val out = JSONArray()
        // Names are sent as localized strings, so the report uses the device's language rather
        // than resource ids.
        for ((name, ok) in checks) {
            out.put(JSONObject().put("name", context.getString(name)).put("ok", ok))
        }
        scope.launch {
            report.value = withContext(Dispatchers.IO) { Fleet.sync(context, true, out) }
            busy.value = false
        }
    }
    // Sending is offered only to enrolled devices; the reply text stays on screen through
    // recreation.
    if (vpn.enrolled) {
        Button(onClick = { send() }, modifier = Modifier.fillMaxWidth(), enabled = !busy.value) {
            Text(stringResource(R.string.send_report))
        }
        if (busy.value) BusyBar()
    }
    if (report.value.isNotEmpty()) Text(report.value)
}

/**
 * Formats epoch milliseconds as a medium date and short time in the device locale and time zone.
 */
internal fun clock(time: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(time))

// An empty, unparsable or pre-epoch time counts as 0.
internal fun parseTime(text: String): Long {
    val millis = try {
        if (text.isEmpty()) return 0L
        Instant.parse(text).toEpochMilli()
    } catch (e: Exception) {
        return 0L
    }
    // A valid instant before the epoch parses to a negative value and is clamped here.
    return if (millis < 0L) 0L else millis
}

// Seconds until local midnight, never less than a minute.
internal fun secondsLeftToday(): Long {
    val now = LocalDateTime.now()
    // getSeconds drops the fraction. At 10:00:00.5 there are 50399.5 seconds to midnight, giving
    // 50399; at 23:59:30 the 30 seconds are raised to 60.
    val seconds = Duration.between(now, now.toLocalDate().plusDays(1L).atStartOfDay()).seconds
    return if (seconds < 60L) 60L else seconds
}

/** The self-check's rules step: load the rules, so a missing book is read again. */
internal fun checkRulesStep(context: android.content.Context) {
    Rules.load(context)
}
