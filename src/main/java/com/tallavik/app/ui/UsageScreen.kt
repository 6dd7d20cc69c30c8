/*
 * Shows the data-usage page: per-app totals for a chosen period, daily history, screen time and
 * battery figures, a CSV export, and a connection log for one app. UsageScreen holds all state. It
 * loads app labels once, and loads licence-dependent extras each time the licence changes. It
 * polls the usage store every five seconds for the current period. UsageContent wraps each value
 * in a Handed state so UsageScreenLambda can read it as MutableState. The only writes that reach
 * UsageScreen are a new period and the opened app's id. Setting that id swaps the page for
 * ConnectionLog until back or close clears it.
 */
@file:JvmName("UsageKt")

package com.tallavik.app.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppCatalog
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.ShieldState
import com.tallavik.app.usage.UsageDb
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Id that label() shows as the name-lookups row instead of searching the installed apps for it.
 */
private const val DNS_ID = "dns"

@Composable
fun UsageScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val shield by ShieldState.state.collectAsState()
    val rules by Rules.book.collectAsState()
    // Saveable, so the chosen period survives recreation; the unsaved figures below start empty
    // again and are refilled by the polling loop.
    var period by rememberSaveable { mutableStateOf(Period.Today) }
    var totals by remember { mutableStateOf<Map<String, UsageDb.Split>>(emptyMap()) }
    var apps by remember { mutableStateOf<Map<String, AppEntry>>(emptyMap()) }
    // Id of the app whose connection log is open; null shows the usage page. Saveable, so an open
    // log stays open across recreation.
    var status by rememberSaveable { mutableStateOf<String?>(null) }
    var logged by remember { mutableStateOf<Set<String>>(emptySet()) }
    // Turns true once the first totals and logged set have arrived and never goes back to false,
    // not even when the period changes.
    var read by remember { mutableStateOf(false) }

    // Runs once per entry into composition, so apps installed while the page stays shown keep
    // their fallback label.
    LaunchedEffect(Unit) {
        apps = withContext(Dispatchers.IO) { labels(ctx) }
    }

    var weeks by remember { mutableStateOf<List<Pair<LocalDate, UsageDb.Split>>>(emptyList()) }
    var months by remember { mutableStateOf<List<Pair<LocalDate, UsageDb.Split>>>(emptyList()) }
    // Starts as an empty list, not null, so before the first load the body does not take it as
    // missing usage access.
    var hours by remember { mutableStateOf<List<Pair<String, Long>>?>(emptyList()) }
    var power by remember { mutableStateOf<Battery?>(null) }
    val licence by Licence.state.collectAsState()
    // Starts true, so extras count as allowed until the licence check below says otherwise.
    var extras by remember { mutableStateOf(true) }
    var trialDays by remember { mutableStateOf(0) }

    // Restarts whenever the licence state changes; both values are read off the main thread.
    LaunchedEffect(licence) {
        withContext(Dispatchers.IO) {
            extras = Licence.extrasAllowed(ctx, licence)
            trialDays = Licence.trialDaysLeft(ctx)
        }
    }

    var exportNote by remember { mutableStateOf("") }
    // A null uri means the document picker was left without choosing a file. The export coroutine
    // belongs to this composition's scope and is cancelled if the screen leaves.
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
        if (uri == null) {
            exportNote = ctx.getString(R.string.export_cancelled)
        } else {
            scope.launch { exportNote = exportCsv(ctx, uri) }
        }
    }

    // Reloads all figures for the chosen period every five seconds while shown.
    LaunchedEffect(period) {
        // The loop ends only by cancellation: a new period restarts the effect with that period,
        // and leaving composition stops it. The steps run one after another, so totals and logged
        // are set before read turns true.
        while (true) {
            totals = withContext(Dispatchers.IO) { top(ctx, period) }
            logged = withContext(Dispatchers.IO) { loggedApps(ctx) }
            read = true
            months = withContext(Dispatchers.IO) { sixMonths(ctx) }
            // Months is newest first, so the first seven entries are the last seven days including
            // today.
            weeks = months.take(7)
            hours = withContext(Dispatchers.IO) { last24h(ctx) }
            power = battery(ctx)
            delay(5000)
        }
    }

    // Back is caught only while a log is open, and then it just closes the log.
    BackHandler(enabled = status != null) { status = null }

    @Composable
    fun label(id: String): String = when {
        id == DNS_ID -> stringResource(R.string.name_lookups)
        id == "android.system" -> stringResource(R.string.system_services)
        id.isBlank() -> stringResource(R.string.unknown_app)
        else -> apps[id]?.label ?: stringResource(R.string.removed_app, id)
    }

    Box(Modifier.fillMaxSize()) {
        // Copied to a local so the null check smart-casts; a delegated var cannot be smart-cast.
        val departed = status
        if (departed != null) {
            ConnectionLog(departed, label(departed)) { status = null }
        } else {
            Page(stringResource(R.string.usage_title)) {
                UsageContent(
                    ctx = ctx,
                    apps = apps,
                    shield = shield,
                    rules = rules,
                    period = period,
                    totals = totals,
                    logged = logged,
                    read = read,
                    months = months,
                    weeks = weeks,
                    hours = hours,
                    battery = power,
                    extras = extras,
                    trialDays = trialDays,
                    exportNote = exportNote,
                    save = save,
                    onPeriod = { period = it },
                    onLicence = { Nav.target.value = MoreTarget.Licence },
                    onOpen = { status = it },
                )
            }
        }
        // Drawn last in the Box, so it sits at the bottom above either view.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
}
@Composable
internal fun UsageCard(title: String, split: UsageDb.Split, action: (() -> Unit)?) {
    // Clickable only when an action is given; otherwise the card just shows figures.
    Card(
        if (action != null) Modifier.fillMaxWidth().clickable(onClick = action) else Modifier.fillMaxWidth(),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Wi-Fi and mobile totals, each formatted separately; the larger figure on the
                // right is their combined total.
                Text(
                    stringResource(R.string.usage_split, UsageMeter.pretty(split.wifi.total), UsageMeter.pretty(split.mobile.total)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(Modifier.width(12.dp))
            Text(UsageMeter.pretty(split.total), style = MaterialTheme.typography.titleMedium)
        }
    }
}

/** The chip words of a period. */
internal val Period.label: Int
    get() = when (this) {
        Period.Today -> R.string.period_today
        Period.Week -> R.string.period_week
        Period.Month -> R.string.period_month
    }

/** The installed apps by id, for their names. */
private fun labels(context: Context): Map<String, AppEntry> = AppCatalog.installed(context).associateBy { it.id }

/** Writes the usage CSV to [uri] off the main thread; the line that says how it went. */
private suspend fun exportCsv(context: Context, uri: Uri): String {
    // exportUsageCsv reports success as a Boolean; the file write runs on the IO dispatcher.
    val ok = withContext(Dispatchers.IO) { exportUsageCsv(context, uri) }
    return context.getString(if (ok) R.string.export_done else R.string.export_failed)
}

/** Use per app in [period]: today, since Monday, or since the 1st of the month. */
private fun top(context: Context, period: Period): Map<String, UsageDb.Split> {
    // For Today, first and today are the same day. On a Wednesday, Week starts two days back, and
    // Month always starts on day 1 of the current month.
    val today = LocalDate.now()
    val first = when (period) {
        Period.Today -> today
        // java.time weeks run Monday to Sunday, so on a Sunday this goes back six days, not
        // forward.
        Period.Week -> today.with(DayOfWeek.MONDAY)
        Period.Month -> today.withDayOfMonth(1)
    }
    return UsageDb.get(context).totals(UsageDb.dayNumber(first), UsageDb.dayNumber(today))
}

/** Apps with anything in the connection log. */
private fun loggedApps(context: Context): Set<String> = UsageDb.get(context).loggedApps()

/** Use per day over the last six months, newest first. */
private fun sixMonths(context: Context): List<Pair<LocalDate, UsageDb.Split>> =
    UsageDb.lastDays(context, 183).asReversed()

/** Screen time per app today; null without usage access (the card then asks for it). */
private fun last24h(context: Context): List<Pair<String, Long>>? = screenTimeToday(context)

/** The usage page's body (UsageScreenLambda) over the values UsageScreen holds. */
@Composable
internal fun UsageContent(
    ctx: Context,
    apps: Map<String, AppEntry>,
    shield: ShieldState,
    rules: RuleBook?,
    period: Period,
    totals: Map<String, UsageDb.Split>,
    logged: Set<String>,
    read: Boolean,
    months: List<Pair<LocalDate, UsageDb.Split>>,
    weeks: List<Pair<LocalDate, UsageDb.Split>>,
    hours: List<Pair<String, Long>>?,
    battery: Battery?,
    extras: Boolean,
    trialDays: Int,
    exportNote: String,
    save: ActivityResultLauncher<String>,
    onPeriod: (Period) -> Unit,
    onLicence: () -> Unit,
    onOpen: (String) -> Unit,
) {
    // Weeks and the month slice are reversed back to oldest first. Taking dayOfMonth newest
    // entries gives the 1st through today: on the 10th, ten entries. The open-app state always
    // reads null; writing an id calls onOpen, and writing null is ignored. The other Handed values
    // drop writes.
    UsageScreenLambda(
        onLicence, ctx, save, rememberUpdatedState(shield), Handed(period, onPeriod), Handed(apps) {},
        Handed(extras) {}, Handed(totals) {}, Handed(logged) {}, Handed(battery) {}, Handed(weeks.asReversed()) {},
        Handed(trialDays) {}, Handed(months.take(LocalDate.now().dayOfMonth).asReversed()) {}, Handed(read) {},
        rememberUpdatedState(rules), Handed<String?>(null) { if (it != null) onOpen(it) }, Handed(exportNote) {},
        Handed(hours) {},
    ).invoke()
}

/** A value handed down as the state the usage body reads; what it writes goes to [set]. */
private class Handed<T>(private val now: T, private val set: (T) -> Unit) : MutableState<T> {
    /**
     * Reads always return the value given at construction; a write only calls set, so a new value
     * shows up only after the caller recomposes and builds a new Handed.
     */
    override var value: T
        get() = now
        set(v) = set(v)

    /**
     * Destructuring gives the same pair as value and its setter: the fixed value and the write
     * callback.
     */
    override fun component1(): T = now

    override fun component2(): (T) -> Unit = set
}
