/*
 * Builds the storage page around one `tick` counter. Each increment re-runs a `LaunchedEffect`
 * that reads the storage report and this app's own cache off the main thread, then loads the
 * unused-app and hog lists. Returning from any screen opened through the activity launcher,
 * cleaning this app's cache, and pressing refresh all bump `tick`. The `opened` state carries a
 * tapped app's earlier cache size into the next reload, so freed space can be measured. `Hogs` and
 * `UsageAccessHelp` render sub-sections: `Hogs` shares its `done`/`line` state with its row cards
 * and undo helper, while `UsageAccessHelp` appears only when per-app sizes are unreadable.
 */
@file:JvmName("Stage7Kt")

package com.tallavik.app.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Rules
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.SpaceTrend
import com.tallavik.app.shield.Storage
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Plain bytes for words the user will read. */
private fun Long.readable(): String = UsageMeter.pretty(this)

/**
 * Storage page: device storage, per-app caches, background hogs, apps not used lately and
 * the space this app itself takes. Every reload is driven by [tick].
 */
@Composable
fun StoragePage() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each change re-runs `LaunchedEffect(tick)` and recomputes `sea` through `remember(tick)`.
    var tick by remember { mutableIntStateOf(0) }
    // Null means the storage read has not finished yet, and the body stops after `Waiting`.
    // Refresh puts it back to null so the waiting text shows during the reload.
    var report by remember { mutableStateOf<Storage.Report?>(null) }
    var own by remember { mutableStateOf(0L) }
    var finding by remember { mutableStateOf("") }
    var unused by remember { mutableStateOf<List<Clean.AppSeen>?>(null) }
    var hogs by remember { mutableStateOf<List<CleanScan.Hog>>(emptyList()) }
    // Holds the package and the cache size shown when its card was tapped. The next reload
    // compares that size against the fresh report.
    var opened by remember { mutableStateOf<Pair<String, Long>?>(null) }
    val run = remember { CleanRun() }
    // Time of the last finished storage read, handed to `CheckedLine` at the bottom.
    var evidenceAt by remember { mutableStateOf(0L) }
    val book by Rules.book.collectAsState()
    // Keyed on `tick`, so the at-sea setting is read again on every reload rather than once.
    val sea = remember(tick) { Settings.atSea(ctx) }
    // Coming back from any settings screen reloads the page.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tick++
    }

    LaunchedEffect(tick) {
        // Both reads run one after the other on the IO dispatcher. The composable sees them only
        // through the state assignments that follow.
        val r = withContext(Dispatchers.IO) { Storage.read(ctx) }
        own = withContext(Dispatchers.IO) { Storage.ownCache(ctx) }
        val o = opened
        if (o != null && r.rows != null) {
            // The user opened an app's page; note it if its cache shrank by at least 1 MiB.
            val freed = o.second - (r.caches[o.first] ?: 0L)
            // Example: an app at 50 MiB when tapped, now at 20 MiB, gives 31,457,280 bytes, which
            // is noted. A package missing from `caches` counts as 0, so its whole earlier size
            // counts as freed.
            if (freed >= 1_048_576L) {
                withContext(Dispatchers.IO) { Storage.noteCleared(ctx, freed, o) }
            }
            // `opened` is cleared only inside this branch. A reload whose report has no rows
            // leaves it set for a later reload.
            opened = null
        }
        // `report` is set before the unused and hog lists load, so the page draws as soon as sizes
        // are known. Those two sections fill in afterwards.
        report = r
        evidenceAt = System.currentTimeMillis()
        unused = withContext(Dispatchers.IO) { CleanScan.unusedApps(ctx) }
        hogs = withContext(Dispatchers.IO) { CleanScan.hogs(ctx) }
    }

    val quiet = MaterialTheme.colorScheme.onSurfaceVariant
    Text(stringResource(R.string.storage_intro), color = quiet)
    val r = report
    // Nothing below renders until the first report arrives.
    if (r == null) {
        Waiting(stringResource(R.string.storage_reading))
        return
    }
    if (sea) AtSeaNote(false)
    // A negative free value or a zero total is treated as unknown, so both the meter and the trend
    // line are skipped.
    if (r.free >= 0L && r.total > 0L) {
        OfMeter(
            stringResource(R.string.sum_storage_title),
            r.total - r.free,
            r.total,
            stringResource(R.string.storage_free_body, UsageMeter.pretty(r.free), UsageMeter.pretty(r.total)),
            "storage",
        )
        // The free-space trend over the daily readings (SpaceTrend): learning until they span a few days.
        val lost = SpaceTrend.lostPerWeek(SpaceTrend.readings(ctx), java.time.LocalDate.now().toEpochDay())
        // `daysLeft` combines current free space with the weekly loss. It can be null even when
        // `lost` is not, which is why the branches below test it separately.
        val left = SpaceTrend.daysLeft(r.free, lost)
        // Branch order matters. Null loss means still learning. A negative loss means space is
        // being freed, shown as a positive amount. A countdown is shown only when `left` exists. A
        // positive loss without a countdown is shown as slow filling, and zero is steady.
        Text(when {
            lost == null -> stringResource(R.string.space_trend_learning)
            lost < 0L -> stringResource(R.string.space_trend_freeing, UsageMeter.pretty(-lost))
            left != null -> stringResource(R.string.space_trend_filling, UsageMeter.pretty(lost), left)
            lost > 0L -> stringResource(R.string.space_trend_filling_slow, UsageMeter.pretty(lost))
            else -> stringResource(R.string.space_trend_steady)
        }, color = quiet)
    }
    // Resolved here because `stringResource` is composable and cannot be called inside the click
    // lambdas that use it.
    val noScreen = stringResource(R.string.storage_no_screen)
    // Maps every `Storage.freeUp` action to an intent and hands the list to `openFirst`. When that
    // returns false, the not-found message is shown.
    OutlinedButton(
        onClick = {
            val intents = Storage.freeUp.map { Intent(it) }
            if (!openFirst(intents) { launcher.launch(it) }) finding = noScreen
        },
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(R.string.storage_free_up)) }

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.storage_apps_title),
            Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The cost pill appears only when there are app rows to clean.
        if (!r.rows.isNullOrEmpty()) CostPill(false)
    }
    val rows = r.rows
    // Null rows mean per-app sizes could not be read, so access help is shown instead. An empty
    // list means there is simply nothing to show.
    if (rows == null) {
        UsageAccessHelp(
            onAccess = {
                if (!openFirst(listOf(CleanScan.usageAccessScreen())) { launcher.launch(it) }) finding = noScreen
            },
            onAppInfo = {
                if (!openFirst(listOf(CleanScan.appInfo(ctx))) { launcher.launch(it) }) finding = noScreen
            },
        )
    } else if (rows.isEmpty()) {
        Text(stringResource(R.string.storage_none), color = quiet)
    } else {
        Text(stringResource(R.string.storage_apps_body, UsageMeter.pretty(r.cacheAll)), color = quiet)
        Text(costWords(r.cacheAll), color = quiet)
        Text(stringResource(R.string.cl_grows_back), color = quiet, style = MaterialTheme.typography.bodySmall)
        // The bar chart is drawn only when there are more than three rows.
        if (rows.size > 3) {
            AmountBars(
                stringResource(R.string.sum_storage_top),
                rows.map { it.label to it.cache },
                "storage-top",
                5,
            ) { it.readable() }
        }
        for (row in rows) {
            // Falls back to an empty group name when the rule book is not loaded or has no group
            // for the package.
            val keep = Clean.keepAtSea(book?.groupOf(row.pkg) ?: "")
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The size is recorded before the app page opens, so the reload that
                        // follows the return through `launcher` can work out what was freed.
                        opened = row.pkg to row.cache
                        if (!openFirst(listOf(Storage.appPage(row.pkg))) { launcher.launch(it) }) finding = noScreen
                    },
            ) {
                Row(
                    Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Text(row.label, fontWeight = FontWeight.SemiBold)
                        Text(
                            stringResource(R.string.storage_row_total, UsageMeter.pretty(row.total)),
                            color = quiet,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Text(costWords(row.cache), color = quiet, style = MaterialTheme.typography.bodySmall)
                        if (keep) {
                            Pill(stringResource(R.string.cl_keep_pill), PillTone.Warn)
                            Text(
                                stringResource(R.string.cl_keep_body),
                                color = quiet,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    // The right-hand figure is the cache size, while the body above it shows the
                    // total.
                    Text(UsageMeter.pretty(row.cache))
                }
            }
        }
    }

    // The hog list comes from the latest reload. The rule book is passed so each row can tell
    // whether it is already blocked.
    Hogs(hogs, book)

    val seenList = unused
    // Null until `CleanScan.unusedApps` returns, which keeps the whole section hidden until then.
    if (seenList != null) {
        SmallHeading(stringResource(R.string.cl_unused_title))
        if (seenList.isEmpty()) {
            Text(stringResource(R.string.cl_unused_none), color = quiet)
        } else {
            Text(stringResource(R.string.cl_unused_body), color = quiet)
            // At most 50 cards are drawn. With 73 unused apps, 50 cards appear under a line
            // counting the other 23.
            if (seenList.size > 50) {
                Text(
                    stringResource(R.string.cl_more_rows, seenList.size - 50),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            for (seen in seenList.take(50)) {
                Card(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Opens the uninstall screen for this package. Coming back through
                                // `launcher` bumps `tick`, so the list is read again.
                                if (!openFirst(listOf(CleanScan.uninstall(seen.pkg))) { launcher.launch(it) }) {
                                    finding = noScreen
                                }
                            }
                            .padding(16.dp),
                    ) {
                        Text(seen.label, fontWeight = FontWeight.SemiBold)
                        Text(seen.pkg, color = quiet, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(R.string.storage_own_title),
            Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        CostPill(true)
    }
    Text(stringResource(R.string.storage_own_body, own.readable()), color = quiet)
    val nothing = stringResource(R.string.storage_own_nothing)
    val step = stringResource(R.string.cl_step_own)
    // `run.start` runs before the coroutine launches, and `enabled` is false while `run.running`,
    // so a second tap cannot start another clean. The button is also off when the own cache is
    // zero.
    Button(
        onClick = {
            run.start(step, 1)
            scope.launch {
                // `clearOwn` returns the bytes freed. Zero yields the "nothing" line instead of a
                // size, and the `tick` bump then re-reads `own`.
                val freed = withContext(Dispatchers.IO) { Storage.clearOwn(ctx) }
                run.end(Finish(freed, 0L, listOf(if (freed > 0L) freed.readable() else nothing)))
                tick++
            }
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = own > 0L && !run.running,
    ) { Text(stringResource(R.string.storage_own_clean)) }
    CleanProgressAndFinish(run)
    if (finding.isNotEmpty()) Text(finding)
    // Clearing `finding` and `report` hides the old message and shows the waiting text until the
    // new read lands.
    Button(
        onClick = {
            finding = ""
            report = null
            tick++
        },
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(R.string.storage_refresh)) }
    CheckedLine(evidenceAt)
}

/**
 * The apps that used the most data this week (HogRowCard): each can be blocked everywhere, or shows it
 * is stopped; the last block can be undone.
 */
@Composable
private fun Hogs(list: List<CleanScan.Hog>, book: RuleBook?) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The hog blocked last (undo takes it back) and the line that says what happened.
    val done = remember { mutableStateOf<String?>(null) }
    // `done` and `line` are passed as `MutableState` objects, so `HogRowCard` and
    // `HogUndoCoroutine` write them directly and this section recomposes.
    val line = remember { mutableStateOf<String?>(null) }
    val quiet = MaterialTheme.colorScheme.onSurfaceVariant
    SmallHeading(stringResource(R.string.cl_hogs_title))
    if (list.isEmpty()) {
        Text(stringResource(R.string.cl_hogs_none), color = quiet)
        // With no hogs, only the heading and the empty line are shown, and any earlier message or
        // undo is not drawn.
        return
    }
    Text(stringResource(R.string.cl_hogs_body), color = quiet)
    val failed = stringResource(R.string.cl_hogs_failed)
    val undone = stringResource(R.string.undone)
    for (h in list) {
        // Blocked everywhere already, or just now.
        val stopped = h.id == done.value || book?.allowedAnywhere(h.id) == false
        // Each card receives the shared scope and state, so a block made in one card updates
        // `done` and `line` for the whole section.
        HogRowCard(stopped, ctx, h, scope, failed, quiet, done, line)
    }
    // The undo button appears only while `done` names a hog. The message can stay visible without
    // it.
    line.value?.let { said ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(said, Modifier.weight(1f))
            if (done.value != null) {
                // Undo runs in this section's coroutine scope with the same `done` and `line`
                // states, so its result replaces the current message.
                TextButton(onClick = { scope.launch { HogUndoCoroutine(undone, ctx, done, line) } }) {
                    Text(stringResource(R.string.cl_rules_undo))
                }
            }
        }
    }
}

/** Steps for granting usage access, shown when per-app sizes can't be read. */
@Composable
private fun UsageAccessHelp(onAccess: () -> Unit, onAppInfo: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                stringResource(R.string.cl_usage_title),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(stringResource(R.string.storage_need_access))
            // The three step strings are numbered from their list position, giving 1, 2 and 3.
            listOf(R.string.cl_usage_step1, R.string.cl_usage_step2, R.string.cl_usage_step3)
                .forEachIndexed { index, step ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                        Text(
                            (index + 1).toString(),
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(stringResource(step))
                    }
                }
            // A maker-specific hint, where one is known for this phone.
            val note = usageBrandNote().takeIf { it != 0 }
            // `usageBrandNote` returns 0 when it has no hint, and `takeIf` turns that into null so
            // no text is drawn.
            if (note != null) {
                Text(stringResource(note), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Both buttons only call back to the caller, which opens the screen and reports the
            // not-found message itself.
            Button(onClick = onAccess, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cl_usage_open))
            }
            Button(onClick = onAppInfo, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cl_usage_app_info))
            }
        }
    }
}
