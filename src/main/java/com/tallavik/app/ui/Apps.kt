/*
 * Builds the Apps section: a screen that loads the installed apps and today's usage, then shows
 * the quick start page, the sort page, the group list or one group's page. Every page hands back a
 * snackbar line and a RuleBook-to-RuleBook function, and all of them route these through edit.
 * edit stores the change on the IO dispatcher through changeRule, shows the line with an undo
 * action, and calls undoRuleAction if the action is tapped. The book is collected from Rules.book
 * as Compose state, so a stored change redraws each page from the new book. GroupDetail opens and
 * closes its dialogs through nullable or boolean state holders: a non-null or true value shows the
 * dialog, and setting it back closes it.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.FrontApp
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.vpn.Vpn
import androidx.compose.runtime.currentComposer
import unnamed.Action
import unnamed.Callback1
import unnamed.Callback3
import unnamed.wrap
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import unnamed.SnackHost
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.Cap
import com.tallavik.app.rules.Helpers
import com.tallavik.app.rules.Net
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Tri
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Lock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Changes a rule through [changeRule] off the main thread and offers an undo
 * for 8 seconds. If the change is refused, the guardian is either told that
 * editing is no longer allowed or asked for the admin password, after which
 * the edit is tried again.
 */
internal fun edit(
    scope: CoroutineScope,
    context: Context,
    lines: SnackbarHostState,
    staffLine: String,
    undoneLine: String,
    undoWord: String,
    line: String,
    change: (RuleBook) -> RuleBook
) {
    // Runs in the caller's remembered scope, so leaving the screen cancels a pending undo wait.
    // The change is still kept, because the undo only runs on ActionPerformed.
    scope.launch {
        // A false result means nothing was stored; the branches below choose between the staff
        // note, the password prompt or no message at all.
        val ok = withContext(Dispatchers.IO) { changeRule(context, line, change) }
        if (!ok) {
            // A refusal because the guardian can no longer edit is not turned
            // into a request for the lock password.
            if (!Fleet.canEdit(context)) {
                lines.showSnackbar(staffLine)
            } else if (!Lock.open(context)) {
                // The whole call is handed to adminPass unchanged, so after the password the same
                // line and change function go through edit again, and a second refusal meets these
                // same checks.
                adminPass(context) {
                    edit(scope, context, lines, staffLine, undoneLine, undoWord, line, change)
                }
            }
            // Nothing was stored, so no undo line is shown.
            return@launch
        }
        // Snackbars are shown one at a time and the undo line waits indefinitely, so a line still
        // showing from an earlier edit is dismissed first. That earlier wait then returns
        // Dismissed and keeps its change.
        lines.currentSnackbarData?.dismiss()
        // The undo is offered for 8 seconds; after that the change is kept.
        val result = withTimeoutOrNull(8_000) { answerLine(lines, line, undoWord) }
        // Only a tap on the undo action reverts. A null from the timeout, or Dismissed from a
        // swipe or a newer edit, leaves the change stored.
        if (result == SnackbarResult.ActionPerformed) {
            // undoRuleAction gets only the context, not this change function.
            withContext(Dispatchers.IO) { undoRuleAction(context) }
            lines.showSnackbar(undoneLine)
        }
    }
}

/**
 * Sets [group] on every network, or on [net] alone, through [edit]; the undo line says the
 * group and the word for its new state.
 */
internal fun groupSwitch(
    context: Context,
    ask: MutableState<String?>,
    scope: CoroutineScope,
    lines: SnackbarHostState,
    staffLine: String,
    undoneLine: String,
    undoWord: String,
    allowedWord: String,
    blockedWord: String,
    book: RuleBook,
    group: String,
    net: Net?,
    on: Boolean,
) {
    // For a group labelled Games with on = false, the line reads "Games: " followed by the blocked
    // word.
    val line = groupFor(group).label + ": " + word(allowedWord, blockedWord, on)
    edit(scope, context, lines, staffLine, undoneLine, undoWord, line) {
        // A null net applies the group setting on every network through setGroup; otherwise only
        // that network changes. Both branches pass the same trailing false.
        if (net == null) it.setGroup(group, on, false) else it.setGroupNet(group, net, on, false)
    }
}

/** The app's launcher icon, or an empty space of its size when it has none. */
@Composable
fun AppIcon(app: AppEntry) {
    val context = LocalContext.current
    // Keyed on the app, so the icon is looked up again only when the entry changes, not on every
    // recomposition.
    val image = remember(app) { appIconImage(app, context) }
    if (image != null) {
        Image(image, contentDescription = null, modifier = Modifier.size(40.dp))
    } else {
        // The spacer has the icon's 40 dp size, so label text lines up whether or not an icon was
        // found.
        Spacer(Modifier.size(40.dp))
    }
}

/** [yes] when [flag] holds, else [no]. */
internal fun word(yes: String, no: String, flag: Boolean): String = if (flag) yes else no

/** A group's or app's state in words: allowed, blocked or mixed. */
@Composable
internal fun stateWords(state: Tri): String = stringResource(
    when (state) {
        Tri.ALLOWED -> R.string.allowed
        Tri.BLOCKED -> R.string.blocked
        Tri.MIXED -> R.string.mixed_group
    },
)

/**
 * The Apps section's main screen: search and the group cards (AppsScreenContent); a tapped group
 * opens its page (GroupDetail). Apps and today's usage load off the main thread.
 */
@Composable
fun AppsScreen() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lines = remember { SnackbarHostState() }
    // Collected as state, so a stored change or a new VPN state recomposes the screen.
    val book by Rules.book.collectAsState()
    val vpn by Vpn.state.collectAsState()
    // Strings are read here during composition because edit and the click lambdas run outside it
    // and cannot call stringResource.
    val systemServices = stringResource(R.string.system_services)
    val allowedWord = stringResource(R.string.allowed)
    val blockedWord = stringResource(R.string.blocked)
    val staffLine = stringResource(R.string.staff_rules_note)
    val undoWord = stringResource(R.string.undo)
    val undoneLine = stringResource(R.string.undone)
    // The query and the open group use rememberSaveable and survive recreation; the page flags,
    // dialogs and loaded lists use remember and start over.
    val query = rememberSaveable { mutableStateOf("") }
    val quick = remember { mutableStateOf(false) }
    val sorting = remember { mutableStateOf(false) }
    val openGroup = rememberSaveable { mutableStateOf<String?>(null) }
    val ask = remember { mutableStateOf<String?>(null) }
    val apps = remember { mutableStateOf<List<AppEntry>>(emptyList()) }
    val today = remember { mutableStateOf<Map<String, UsageDb.Split>>(emptyMap()) }
    val loaded = remember { mutableStateOf(false) }
    // Keyed on Unit, so the load runs once per entry into composition. Until it finishes, loaded
    // stays false and the loading text shows even when the book is ready.
    LaunchedEffect(Unit) {
        val (installed, totals) = withContext(Dispatchers.IO) { loadAppsScreenData(context, systemServices) }
        apps.value = installed
        today.value = totals
        loaded.value = true
    }
    // When several of these flags are set, the handler registered last takes back first. Back
    // therefore leaves quick start, then the sort page, then the open group.
    BackHandler(enabled = openGroup.value != null) { openGroup.value = null }
    BackHandler(enabled = sorting.value) { sorting.value = false }
    BackHandler(enabled = quick.value) { quick.value = false }
    // Copied to a local because a delegated property can't be smart-cast, so the null check below
    // would not let shown be used as a RuleBook.
    val shown = book
    Box(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (shown == null || !loaded.value) {
                Text(stringResource(R.string.loading_apps))
            } else {
                val group = openGroup.value
                // The flags are checked in this order. Quick start hides the sort page, and both
                // hide an open group without clearing openGroup, so that group reappears when they
                // close.
                if (quick.value) {
                    QuickStartPage(shown, apps.value, staffDevice(), { quick.value = false }) { line, change ->
                        edit(scope, context, lines, staffLine, undoneLine, undoWord, line, change)
                    }
                } else if (sorting.value) {
                    // The sort page (Sorter's proposed moves) hands back its line and the book change. Its
                    // list is lazy, so it gets a bounded height inside the scrolling page.
                    Box(Modifier.fillMaxWidth().heightIn(max = 600.dp)) { SortPageKt.SortPage(
                        shown, apps.value, staffDevice(), Action<kotlin.Unit> { sorting.value = false },
                        Callback3<Any?, Any?, Any?, kotlin.Unit> { line, _, change ->
                            @Suppress("UNCHECKED_CAST")
                            val move = change as Callback1<RuleBook, RuleBook>
                            // The sort page passes its values as Any?. The line is cast to String
                            // and the third value to a RuleBook function, then it goes through
                            // edit like every other page.
                            edit(scope, context, lines, staffLine, undoneLine, undoWord, line as String) { move.invoke(it) }
                        },
                        wrap(currentComposer), 0,
                    ) }
                } else if (group == null) {
                    // Receives the shared state holders, so a card tap that sets openGroup, quick
                    // or sorting switches the page on the next composition.
                    AppsScreenContent(
                        query, allowedWord, blockedWord, quick, sorting, apps, openGroup, shown, scope, context, staffLine,
                        undoWord, undoneLine, today, ask, lines,
                    )()
                } else {
                    // Members are the apps the current book places in this group. Others are all
                    // remaining apps except android.system and feed the add dialog. Both lists are
                    // rebuilt from the book on each recomposition, so a move shows at once after
                    // it is stored.
                    GroupDetail(group, apps.value.filter { shown.groupOf(it.id) == group },
                        apps.value.filter { shown.groupOf(it.id) != group && it.id != "android.system" }, shown, vpn.enrolled,
                        { openGroup.value = null }) { line, change ->
                        edit(scope, context, lines, staffLine, undoneLine, undoWord, line, change)
                    }
                }
            }
        }
        // Placed after the Column inside the Box and aligned to the bottom, so snackbars overlay
        // the page instead of pushing it.
        SnackbarHost(lines, Modifier.align(Alignment.BottomCenter))
    }
}

/**
 * One group's page: back, why apps were stopped lately, the whole group per network, only while open
 * and screen-off hold, route and data cap, then each app with its own switches (per network, only
 * while open, priority, at sea, route, outside the VPN), its cap, one tap to let it work fully, its move to
 * another group, the way back to its group and, on a staff phone, the ask to the admin. Switching a network
 * off for a helper app asks first. Select mode allows, blocks or moves many.
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun GroupDetail(
    group: String,
    members: List<AppEntry>,
    others: List<AppEntry>,
    book: RuleBook,
    vpnOn: Boolean,
    onBack: () -> Unit,
    onChange: (String, (RuleBook) -> RuleBook) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val allowedWord = stringResource(R.string.allowed)
    val blockedWord = stringResource(R.string.blocked)
    // Holds the cap key whose dialog is open, or null while no cap dialog shows.
    val capFor = remember { mutableStateOf<String?>(null) }
    // Set by watchStopped and shown in the error color under the title while non-null.
    val stopped = remember { mutableStateOf<String?>(null) }
    val selecting = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Null keeps the bulk dialog closed. Otherwise it holds whether the selected apps are to be
    // allowed (true) or blocked (false).
    val bulk = remember { mutableStateOf<Boolean?>(null) }
    val movingMany = remember { mutableStateOf(false) }
    val moving = remember { mutableStateOf<AppEntry?>(null) }
    // Read once from Settings and read again after each change, since nothing here observes
    // Settings.
    val outside = remember { mutableStateOf(Settings.outsideApps(context)) }
    val outsideAsk = remember { mutableStateOf<AppEntry?>(null) }
    // The helper app and the network waiting for confirmation before that network is blocked.
    val helperAsk = remember { mutableStateOf<Pair<AppEntry, Net>?>(null) }
    // A separate host for the answers to the ask-admin button, shown at the end of the page rather
    // than through the screen's undo lines.
    val asked = remember { SnackbarHostState() }
    val adding = remember { mutableStateOf(false) }
    val words = remember { mutableStateOf("") }
    val picked = remember { mutableStateOf<Set<String>>(emptySet()) }
    val staff = staffDevice()
    val label = groupFor(group).label
    // Keyed on Unit, so watchStopped runs for as long as this page stays composed and is cancelled
    // when the page is left.
    LaunchedEffect(Unit) { watchStopped(stopped) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
        }
        Text(label, style = MaterialTheme.typography.titleLarge)
    }
    stopped.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Card(Modifier.fillMaxWidth()) {
        // Each switch becomes one edit on that network alone, with the group label and the new
        // state word as its undo line.
        GroupNetsContent(book, group) { net, on ->
            onChange(label + ": " + word(allowedWord, blockedWord, on)) { it.setGroupNet(group, net, on, false) }
        }
    }
    Card(Modifier.fillMaxWidth()) {
        GroupInUseContent(
            book.groupOnlyInUse(group), FrontApp.allowed(context), group,
            { on -> onChange(label) { it.setGroupOnlyInUse(group, on) } }, book, onChange, context,
        )
    }
    Card(Modifier.fillMaxWidth()) {
        GroupRouteContent(book, group, vpnOn, onChange, context, capFor)
    }
    // The cap row of the group or of an app puts its cap key here; the dialog saves under that key.
    capFor.value?.let { key ->
        val app = members.firstOrNull { RuleBook.appCapKey(it.id) == key }
        // capFor is cleared before onChange, so the dialog closes whether the edit is stored,
        // refused or waits for the password.
        CapDialog(book.caps[key], { capFor.value = null }) { cap ->
            capFor.value = null
            // A null cap comes from the remove button and gives the removed line; any other cap
            // gives the saved line.
            onChange(context.getString(if (cap == null) R.string.cap_removed else R.string.cap_saved)) {
                if (app != null) it.setAppCap(app.id, cap) else it.setGroupCap(group, cap)
            }
        }
    }
    // Hidden on staff phones and on the system group, where apps are not moved in.
    if (!staff && group != "system") {
        OutlinedButton(onClick = { picked.value = emptySet(); words.value = ""; adding.value = true }) {
            Text(stringResource(R.string.add_apps))
        }
    }
    // Apps of other groups, searched by name, moved here together.
    if (adding.value) {
        // An empty search after trimming lists every other app. Otherwise the match is a
        // case-insensitive substring of the label, so "map" matches "Maps".
        val wanted = words.value.trim()
        val list = others.filter { wanted.isEmpty() || it.label.contains(wanted, ignoreCase = true) }
        AlertDialog(
            onDismissRequest = { adding.value = false },
            title = { Text(stringResource(R.string.add_apps_title)) },
            text = { GroupDetailLambda(list, wanted, book, words, picked) },
            confirmButton = {
                MoveManyButton({ ids, to ->
                    onChange(label) { b -> ids.fold(b) { next, id -> next.moveApp(id, to) } }
                }, group, picked, adding).Content()
            },
            dismissButton = { TextButton(onClick = { adding.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // Select mode is offered only when the group has apps and the phone is not a staff phone.
    if (members.isNotEmpty() && !staff) {
        if (selecting.value) {
            androidx.compose.foundation.layout.FlowRow {
                SelectionActions(members, selected.value.isNotEmpty(), selecting, selected, bulk, movingMany)
            }
        } else {
            OutlinedButton(onClick = { selecting.value = true }) { Text(stringResource(R.string.select_apps)) }
        }
    }
    // Only ids still among the members are kept, in member order. A selected app that has left the
    // group is dropped, so the count in the dialog matches what will change.
    val ids = members.map { it.id }.filter { it in selected.value }
    bulk.value?.let { allow ->
        AlertDialog(
            onDismissRequest = { bulk.value = null },
            text = { Text(pluralStringResource(R.plurals.app_count, ids.size, ids.size)) },
            confirmButton = {
                BulkConfirmButton(selecting, { list, on ->
                    onChange(label + ": " + word(allowedWord, blockedWord, on)) { it.setApps(list, on) }
                }, ids, allow, bulk, selected)
            },
            dismissButton = { BulkDismissButton(bulk) },
        )
    }
    if (movingMany.value) {
        AlertDialog(
            onDismissRequest = { movingMany.value = false },
            title = { Text(stringResource(R.string.move_group)) },
            text = {
                MoveTargets(group, selecting, { list, to ->
                    onChange(groupFor(to).label) { b -> list.fold(b) { next, id -> next.moveApp(id, to) } }
                }, ids, movingMany, selected)
            },
            confirmButton = { TextButton(onClick = { movingMany.value = false }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    moving.value?.let { app ->
        AlertDialog(
            onDismissRequest = { moving.value = null },
            title = { Text(stringResource(R.string.move_group)) },
            text = {
                Column {
                    // The current group and system are left out, so an app can't be moved onto
                    // itself or into system.
                    AppGroup.entries.filter { it.key != group && it.key != "system" }.forEach { target ->
                        TextButton(onClick = {
                            moving.value = null
                            onChange(app.label + ": " + target.label) { it.moveApp(app.id, target.key) }
                        }, modifier = Modifier.fillMaxWidth()) { Text(target.label) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { moving.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // Outside the VPN: on only after the admin pass and this question; off at once.
    outsideAsk.value?.let { app ->
        AlertDialog(
            onDismissRequest = { outsideAsk.value = null },
            title = { Text(stringResource(R.string.outside_ask_title)) },
            text = { Text(stringResource(R.string.outside_ask_body)) },
            confirmButton = {
                TextButton(onClick = {
                    Settings.setOutsideApp(context, app.id, true)
                    outside.value = Settings.outsideApps(context)
                    outsideAsk.value = null
                    ShieldService.reopen(context)
                }) { Text(stringResource(R.string.outside_ask_yes)) }
            },
            dismissButton = { TextButton(onClick = { outsideAsk.value = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
    // A helper app's network is switched off only after this question, which says what stops working.
    helperAsk.value?.let { (app, net) ->
        @Suppress("UNCHECKED_CAST")
        AlertDialog(
            onDismissRequest = { helperAsk.value = null },
            title = { Text(stringResource(R.string.helper_ask_title)) },
            text = { Text(Helpers.loss(app.id)) },
            confirmButton = {
                Button(onClick = { helperAsk.value = null },
                    content = unnamed.Lambdas.content3(`ComposableSingletons$AppsKt$2`.INSTANCE) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
            },
            dismissButton = {
                TextButton(onClick = {
                    helperAsk.value = null
                    onChange(app.label + ": " + blockedWord) { it.setAppNet(app.id, net, false) }
                }, content = unnamed.Lambdas.content3(`ComposableSingletons$AppsKt$3`.INSTANCE) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
            },
        )
    }
    // Each card is tagged "app-" plus the package id so it can be found in tests.
    members.forEach { app ->
        Card(Modifier.fillMaxWidth().testTag("app-" + app.id)) {
            Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (selecting.value) {
                        // Ticking adds the id to the selected set and unticking removes it. A new
                        // set is assigned each time, so the state holder sees the change.
                        Checkbox(app.id in selected.value, { on ->
                            selected.value = if (on) selected.value + app.id else selected.value - app.id
                        })
                    }
                    AppIcon(app)
                    Spacer(Modifier.width(12.dp))
                    Text(app.label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                }
                for (net in Net.entries) {
                    val on = book.allowed(app.id, net)
                    NetRow(net.label, word(allowedWord, blockedWord, on), on) { now ->
                        if (!now && Helpers.isHelper(app.id)) helperAsk.value = app to net
                        else onChange(app.label + ": " + word(allowedWord, blockedWord, now)) { it.setAppNet(app.id, net, now) }
                    }
                }
                // The only-while-open row is not shown for apps in the system group.
                if (group != "system") {
                    val only = book.appOnlyInUse(app.id)
                    NetRow(stringResource(R.string.in_use_title),
                        stringResource(if (only) R.string.app_only_open_body else R.string.in_use_off), only,
                        AppOnlyOpenCallback(onChange, context, app))
                }
                NetRow(stringResource(R.string.priority_title), stringResource(R.string.priority_body),
                    app.id in book.priority, PriorityToggleCallback(onChange, context, app))
                // The body text says when the whole group is set for at sea, but the switch shows
                // only the app's own entry in atSeaApps.
                NetRow(stringResource(R.string.at_sea_app_title),
                    stringResource(if (group in book.atSeaGroups) R.string.at_sea_app_by_group else R.string.at_sea_app_body),
                    app.id in book.atSeaApps, AtSeaToggleCallback(onChange, context, app))
                // The switch is on only for ROUTE_VPN; any other route shows it off. Toggling
                // writes either ROUTE_VPN or ROUTE_DIRECT.
                val viaVpn = book.routeOf(app.id) == RuleBook.ROUTE_VPN
                NetRow(stringResource(R.string.route_title),
                    stringResource(if (viaVpn) R.string.route_vpn_short else R.string.route_direct_short), viaVpn) { on ->
                    onChange(context.getString(if (on) R.string.route_vpn_set else R.string.route_direct_set)) {
                        it.setAppRoute(app.id, if (on) RuleBook.ROUTE_VPN else RuleBook.ROUTE_DIRECT)
                    }
                }
                NetRow(stringResource(R.string.outside_title), stringResource(R.string.outside_body),
                    app.id in outside.value, OutsideToggleCallback(context, app, outsideAsk, outside))
                // A tap stores the app's cap key in capFor, which opens CapDialog above and lets
                // it match the key back to this app.
                CapRow(book.caps[RuleBook.appCapKey(app.id)]) { capFor.value = RuleBook.appCapKey(app.id) }
                androidx.compose.foundation.layout.FlowRow {
                    // One tap stores letWorkFully for this app as a single edit with its own undo
                    // line.
                    @Suppress("UNCHECKED_CAST")
                    TextButton(onClick = { onChange(context.getString(R.string.app_works_fully_done)) { it.letWorkFully(app.id) } },
                        content = unnamed.Lambdas.content3(`ComposableSingletons$AppsKt$16`.INSTANCE) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit)
                    // Shown only while the app has its own settings. Clearing them returns it to
                    // the group's rules, and the undo line names the group.
                    if (book.isCustom(app.id)) {
                        TextButton(onClick = { onChange(app.label + ": " + label) { it.clearApp(app.id) } }) {
                            Text(stringResource(R.string.follow_group))
                        }
                    }
                    if (group != "system") {
                        TextButton(onClick = { moving.value = app }) { Text(stringResource(R.string.move_group)) }
                    }
                    // A staff phone can't change its rules; it asks the fleet's admin to unblock.
                    if (staff && Net.entries.any { !book.allowed(app.id, it) }) {
                        // Runs in this page's scope, and its answer shows on this page's asked
                        // host, not on the screen's undo lines.
                        TextButton(onClick = { scope.launch { updateLineWords(SnackHost.of(asked), context, app) } }) {
                            Text(stringResource(R.string.ask_admin))
                        }
                    }
                }
            }
        }
    }
    // Comes after the app cards, so answers to the ask-admin button appear at the end of the page.
    SnackbarHost(asked)
}

/**
 * The data cap dialog: megabytes (digits only) per day or per month. Save refuses an empty field or 0
 * (saveCap); remove clears the cap (clearCap).
 */
@Composable
internal fun CapDialog(cap: Cap?, onDismiss: () -> Unit, onSave: (Cap?) -> Unit) {
    // The field starts from the current cap's megabytes, or empty when there is none. remember has
    // no key, so it is set up once each time the dialog opens.
    val mb = remember { mutableStateOf(cap?.mb?.toString() ?: "") }
    val bad = remember { mutableStateOf(false) }
    // With no current cap the dialog starts on per day.
    val monthly = remember { mutableStateOf(cap?.monthly == true) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.cap_title)) },
        text = { CapDialogContent(mb, bad, monthly).invoke() },
        confirmButton = { TextButton(onClick = { saveCap(onSave, mb, bad, monthly) }) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = { clearCap(onSave) }) { Text(stringResource(R.string.cap_remove)) } },
    )
}
