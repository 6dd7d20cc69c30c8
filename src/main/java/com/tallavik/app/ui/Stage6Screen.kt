/*
 * Builds the Compose pages for device safety checks, a leak self-test, a link checker, unused-app
 * suggestions and a weekly summary. Each page loads its data off the main thread with
 * withContext(Dispatchers.IO), either inside a LaunchedEffect or a coroutine launched from a
 * click. It keeps the results in remembered state and shows a waiting line or a busy bar until
 * they arrive. Rule changes go through the EditRules callback passed in. LinkPage reads text
 * shared through Nav.linkText and clears it after taking it. Heading6 and Quiet6 give the pages
 * the same heading and muted text style.
 */
@file:JvmName("Stage6Kt")

package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.Extras
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.Modes
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.ShieldService
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable fun DeviceCheckPage() {
    val context = LocalContext.current
    // ticks only serves as the LaunchedEffect key, so every increment, from the fixer callback or
    // the button below, runs all checks again.
    var ticks by remember { mutableIntStateOf(0) }
    var lines by remember { mutableStateOf<List<Extras.Check>?>(null) }
    val fixer = rememberFixer { ticks++ }
    var checkedAt by remember { mutableStateOf(0L) }
    // Runs Extras.checks on the IO dispatcher and sets checkedAt only after the result is stored,
    // so the time shown matches the list on screen.
    LaunchedEffect(ticks) {
        lines = withContext(Dispatchers.IO) { Extras.checks(context) }
        checkedAt = System.currentTimeMillis()
    }
    Quiet6(stringResource(R.string.safety6_intro))
    // Copied to a local so the null check smart-casts; lines is a delegated state property and
    // cannot be smart-cast directly.
    val current = lines
    if (current == null) {
        Waiting(stringResource(R.string.safety6_checking))
    } else {
        // ok is a three-state Boolean, so these three counts add up to current.size; for example,
        // ok values true, false, null, null give 1, 1 and 2.
        val ok = current.count { it.ok == true }
        val look = current.count { it.ok == false }
        val unsure = current.count { it.ok == null }
        PartsMeter(
            pluralStringResource(R.plurals.sum_safety_title, current.size, current.size),
            listOf(
                Part(stringResource(R.string.safety6_ok), ok, 0),
                Part(stringResource(R.string.safety6_look), look, 1),
                Part(stringResource(R.string.safety6_not_known), unsure, 3),
            ),
            "safety",
        )
        current.forEach { check ->
            val state = when (check.ok) {
                true -> R.string.safety6_ok
                false -> R.string.safety6_look
                null -> R.string.safety6_not_known
            }
            val line = stringResource(R.string.safety6_line, stringResource(check.title), stringResource(state))
            // An unknown state only offers a fix for Play Protect.
            if (check.ok != true && check.fix != Extras.Fix.NONE && (check.ok != null || check.fix == Extras.Fix.PLAY_PROTECT)) {
                FindingTile(line, check.words) {
                    DeviceCheckFindingTile(check, fixer)(this)
                }
            } else {
                Tile(line, check.words)
            }
        }
        // The note is shown only when at least one failing check has a fix, which is the case
        // where a fix tile appeared above.
        if (current.any { it.ok == false && it.fix != Extras.Fix.NONE }) {
            Quiet6(stringResource(R.string.fix_only_you))
        }
    }
    // Clearing lines brings back the waiting text and disables this button until the rerun stores
    // a new list; ticks++ is what restarts the effect.
    OutlinedButton(
        onClick = {
            lines = null
            ticks++
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = current != null,
    ) { Text(stringResource(R.string.safety6_again)) }
    if (current != null) CheckedLine(checkedAt)
    // While loading, CyberChecks gets an empty list instead of null.
    CyberChecks(lines.orEmpty())
}

@Composable private fun Heading6(text: String) {
    Text(text, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
}

/**
 * Shows the self-test answer lines and, depending on the last line, a button to turn protection on
 * or to open the VPN page.
 */
@Composable fun LeakSelfTest(openVpn: (MorePage) -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val fakeNames by Extras.fakeAnswers.collectAsState()
    // busy disables the run button, so a second test cannot start while one is running.
    var busy by remember { mutableStateOf(false) }
    var answers by remember { mutableStateOf<List<String>>(emptyList()) }
    Heading6(stringResource(R.string.selftest_title))
    Quiet6(stringResource(R.string.selftest_body))
    OutlinedButton(
        onClick = {
            busy = true
            scope.launch {
                answers = Extras.fakeAnswersFor(context)
                busy = false
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = !busy,
    ) {
        Text(stringResource(if (busy) R.string.selftest_running else R.string.selftest_run))
    }
    if (busy) BusyBar()
    answers.forEach { line -> Text(line) }
    val last = answers.lastOrNull()
    // When the fixer callback fires it clears the answers, so the old result and its fix buttons
    // go away.
    val fixer = rememberFixer { answers = emptyList() }
    // The fix buttons depend on the last answer line matching the localized resource text exactly;
    // any other last line shows no fix button.
    if (last == stringResource(R.string.leak_protection_off)) {
        FixButton(stringResource(R.string.fix_turn_on), "selftest-protection") { fixer.turnOn() }
    }
    if (last == stringResource(R.string.selftest_vpn_off) ||
        last == stringResource(R.string.selftest_not_connected)
    ) {
        FixButton(stringResource(R.string.fix_vpn), "selftest-vpn") { openVpn(MorePage.Vpn) }
    }
    if (fakeNames) Text(stringResource(R.string.fake_names_line))
}

/**
 * Checks a typed or shared link, showing warnings from parsing plus results from a local lookup
 * and a server verdict. The lookup and the verdict are fetched in parallel.
 */
@Composable fun LinkPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by Modes.state.collectAsState()
    val shared by Nav.linkText.collectAsState()
    var text by rememberSaveable { mutableStateOf("") }
    var checked by remember { mutableStateOf<Extras.Link?>(null) }
    var tried by remember { mutableStateOf(false) }
    var lookup by remember { mutableStateOf<Extras.Lookup?>(null) }
    var server by remember { mutableStateOf<Extras.ServerVerdict?>(null) }
    // Each call clears the earlier lookup and verdict before launching new work, so results from
    // an earlier link are never shown with the new one.
    fun check(raw: String) {
        tried = true
        val link = Extras.parseLink(raw)
        checked = link
        lookup = null
        server = null
        // The identity test drops late results: if link A is checked and then link B, A's lookup
        // finishing late sees checked === B and is discarded.
        if (link != null) scope.launch { val found = withContext(Dispatchers.IO) { Extras.lookup(context, link) }; if (checked === link) lookup = found }
        if (link != null) scope.launch { val said = withContext(Dispatchers.IO, LinkPageServerVerdict(context, link)); if (checked === link) server = said }
    }
    // Shared text is taken once. It is cut to 2,000 characters, and the flow is reset to "" so
    // this effect does not run it again, then it is checked.
    LaunchedEffect(shared) {
        if (shared.isNotEmpty()) {
            text = shared.take(2_000)
            Nav.linkText.value = ""
            check(text)
        }
    }
    // The lookup counts as available only when a shield session exists, the VPN setting is on and
    // the tunnel reports Connected. All three are needed.
    val helped = ShieldService.session != null && Settings.vpnOn(context) && state.tunnel == Modes.Tunnel.Connected
    Quiet6(stringResource(if (helped) R.string.link_privacy_vpn else R.string.link_privacy_off))
    // Editing sets tried to false, which hides the previous result until the check button is
    // pressed again.
    OutlinedTextField(
        value = text,
        onValueChange = { text = it.take(2_000); tried = false },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.link_placeholder)) },
    )
    Button(
        onClick = { check(text) },
        modifier = Modifier.fillMaxWidth(),
        enabled = text.isNotBlank(),
    ) { Text(stringResource(R.string.link_check)) }
    val link = checked
    if (tried && link == null) Text(stringResource(R.string.link_none))
    if (tried && link != null) {
        Tile(stringResource(R.string.link_host_title), link.host)
        val notes = listOfNotNull(
            if (!link.https) stringResource(R.string.link_not_https) else null,
            if (link.numeric) stringResource(R.string.link_numeric) else null,
            if (link.punycode) stringResource(R.string.link_punycode) else null,
            if (link.mixedAlphabets) stringResource(R.string.link_mixed) else null,
            if (link.userPart) stringResource(R.string.link_user_part, link.host) else null,
            if (link.manyDots) stringResource(R.string.link_many_dots, link.dots) else null,
        )
        // A Blocked lookup outranks warnings: a blocked host with notes still shows the blocked
        // verdict.
        val verdict = when {
            lookup == Extras.Lookup.Blocked -> stringResource(R.string.link_verdict_blocked)
            notes.isNotEmpty() -> stringResource(R.string.link_verdict_careful)
            else -> stringResource(R.string.link_verdict_nothing)
        }
        Text(verdict, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        if (lookup == Extras.Lookup.Blocked) Text(stringResource(R.string.link_blocked_line))
        notes.forEach { Text(it) }
        server?.let { Text(stringResource(if (it.blocked) R.string.link_bad else R.string.link_good)); Quiet6(it.words) }
        when {
            link.numeric -> Unit
            lookup == null && helped -> {
                Quiet6(stringResource(R.string.link_looking))
                BusyBar()
            }
            lookup == Extras.Lookup.Answered -> Quiet6(stringResource(R.string.link_not_blocked))
            lookup == Extras.Lookup.NotChecked && helped -> Quiet6(stringResource(R.string.link_lookup_failed))
            !helped -> Quiet6(stringResource(R.string.link_no_lookup))
        }
    }
}

@Composable internal fun Quiet6(text: String) {
    Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Lists installed apps that Extras.unusedApps reports as unused and that the rule book still
 * allows, with buttons to block one app or all of them.
 */
@Composable fun SuggestionsPage(book: RuleBook?, edit: EditRules) {
    val context = LocalContext.current
    var unused by remember { mutableStateOf<List<String>?>(null) }
    var loaded by remember { mutableStateOf(false) }
    var names by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Keyed on book, so the unused-app list is loaded again whenever a different rule book
    // arrives.
    LaunchedEffect(book) {
        val result = withContext(Dispatchers.IO) { Extras.unusedApps(context) }
        unused = result.first
        names = result.second
        loaded = true
    }
    val mirror = staffDevice()
    // Staff devices, and devices where Fleet.canEdit is false, see the list read-only, with no
    // block buttons.
    val parentView = mirror || !Fleet.canEdit(context)
    Quiet6(stringResource(R.string.suggest_intro))
    if (parentView) StaffNote()
    Heading6(stringResource(R.string.suggest_unused_title))
    val bookNow = book
    val current = unused
    // Both the first load and a non-null book are needed; until then only the loading line shows.
    if (loaded && bookNow != null) {
        when {
            current == null -> {
                Quiet6(stringResource(R.string.suggest_unused_wait))
                BusyBar()
            }
            // Also covers apps that are all already blocked somewhere: allowedAnywhere fails for
            // each of them, so the "none" message is shown.
            current.isEmpty() || current.none { bookNow.allowedAnywhere(it) } ->
                Quiet6(stringResource(R.string.suggest_unused_none))
            else -> {
                val offer = current.filter { bookNow.allowedAnywhere(it) }
                // The bulk button appears only for two or more apps; with one app its own button
                // does the same job.
                if (!parentView && offer.size > 1) {
                    OutlinedButton(
                        onClick = {
                            edit(context.resources.getQuantityString(R.plurals.bulk_done, offer.size, offer.size, context.getString(R.string.blocked))) { it.setApps(offer, false) }
                        },
                        modifier = Modifier.fillMaxWidth().testTag("suggest-all"),
                    ) { Text(stringResource(R.string.suggest_block_all, offer.size)) }
                }
                // Sorted by display label without regard to case, using the package name where no
                // label was found.
                offer
                    .sortedBy { (names[it] ?: it).lowercase() }
                    .forEach { pkg ->
                        val label = names[pkg] ?: pkg
                        Card(Modifier.fillMaxWidth()) {
                            Column(Modifier.padding(12.dp)) {
                                Text(label)
                                Quiet6(pkg)
                                if (!parentView) {
                                    TextButton(onClick = {
                                        edit(context.getString(R.string.blocked)) { it.setApps(listOf(pkg), false) }
                                    }) { Text(stringResource(R.string.blocked)) }
                                }
                            }
                        }
                    }
            }
        }
    } else {
        Waiting(stringResource(R.string.loading_apps))
    }
    Quiet6(stringResource(R.string.suggest_alert_note))
}

/**
 * Shows this week's data use and block count next to last week's, the top apps by time, and the
 * number of blocked apps.
 */
@Composable fun WeekPage() {
    val context = LocalContext.current
    var week by remember { mutableStateOf<Extras.Week?>(null) }
    var names by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Keyed on Unit, so the week loads once for each time the page enters composition.
    LaunchedEffect(Unit) {
        val result = withContext(Dispatchers.IO) { WeekPageLoader(context).load() }
        week = result.first
        names = result.second
    }
    val current = week
    if (current == null) {
        // The early return skips the rest of the page until the week has loaded.
        Waiting(stringResource(R.string.loading_apps))
        return
    }
    StatTiles(listOf(
        TileData(
            stringResource(R.string.week_data_title),
            UsageMeter.pretty(current.usedThisWeek),
            stringResource(R.string.sum_last_week, UsageMeter.pretty(current.usedLastWeek)),
        ),
        TileData(
            stringResource(R.string.week_blocked_title),
            current.blockedThisWeek.toString(),
            stringResource(R.string.sum_last_week, current.blockedLastWeek.toString()),
        ),
    ))
    if (current.top.isEmpty()) {
        Tile(stringResource(R.string.week_top_title), stringResource(R.string.week_top_none))
    } else {
        val title = stringResource(if (current.topIsLastWeek) R.string.week_top_last_title else R.string.week_top_title)
        // Each top entry pairs a package with a time in milliseconds. The package is swapped for
        // its label where known, and UsageMeter.pretty formats the value.
        AmountBars(title, current.top.map { (pkg, ms) -> (names[pkg] ?: pkg) to ms }, "week-top") { UsageMeter.pretty(it) }
    }
    Tile(
        stringResource(R.string.week_rules_title),
        stringResource(R.string.week_rules_body, current.appsBlocked),
    )
    Quiet6(stringResource(R.string.week_note))
}
