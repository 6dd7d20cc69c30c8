/*
 * Draws the cleaner screens in Jetpack Compose and drives their clean passes. The extra-cleaning
 * and media pages scan on a coroutine, keep per-item ticks in snapshot maps keyed by path or media
 * key, and pass the ticked items to CleanFlow. CleanFlow gets a plan from CleanScan and asks for
 * confirmation. It then lets a CleanRun delete, may launch a system request to bin media, records
 * a history entry and ends the run with a Finish. CleanFlow and AllCachesCard both call
 * CleanProgressAndFinish, which shows the running card and then FinishCard from the same CleanRun.
 * CleanHistoryPage reads the recorded entries back and, for premium users, adds measured cache
 * costs.
 */
package com.tallavik.app.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Settings
import com.tallavik.app.shield.Storage
import com.tallavik.app.usage.UsageMeter
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.currentComposer
import unnamed.wrap

/**
 * Card that offers to clear every app's caches through an activity launched for a result. It reads
 * a storage report on first composition so the dialog can show the current cache total. The sea
 * case and the missing-usage case replace the card with one muted line. Confirming launches the
 * activity; onAsk then passes the answer, the report from before and both messages to allCachesRun
 * on the composition's scope.
 */
@Composable
private fun AllCachesCard(
    eagleSea: Boolean, gotUsage: Boolean
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val run = remember { CleanRun() }
    val reportState = remember { mutableStateOf<Storage.Report?>(null) }
    var report by reportState
    val askingState = remember { mutableStateOf(false) }
    var asking by askingState
    // Keyed on Unit, so the report is read once each time the card enters composition. withContext
    // keeps the storage read off the main thread, and only the assignment runs back in the
    // composition scope. The effect sits above the early returns, so it runs in the sea and
    // no-usage cases too.
    LaunchedEffect(Unit) { val r = withContext(Dispatchers.IO) {
                allCachesStorageRead(context)
            }; report = r }
    val muted = MaterialTheme.colorScheme.onSurfaceVariant

    // The sea check comes first, so at sea the sea text wins even when usage access is missing.
    if (eagleSea) {
        Text(stringResource(R.string.cl_all_caches_sea), color = muted)
        return
    }
    if (!gotUsage) {
        Text(stringResource(R.string.cl_all_caches_needs), color = muted)
        return
    }

    val refusal = stringResource(R.string.cl_all_caches_unknown)
    val nodata = stringResource(R.string.cl_all_caches_refused)
    // The report is read when the answer arrives, not when the callback is built.
    val onAsk: (ActivityResult) -> Unit = remember(scope, context, nodata, refusal) {
        { answer: ActivityResult ->
            val r = report
            // Launching in the remembered scope lets allCachesRun suspend for the second storage
            // read; that scope is cancelled if the card leaves composition.
            scope.launch {
                allCachesRun(answer, r, nodata, refusal, run,
                    context, reportState)
            }
        }
    }
    // The dialog's start button receives this launcher and fires the request. The answer always
    // comes back through onAsk.
    val ask = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), onAsk)

    Card(Modifier.fillMaxWidth()) { AllCachesCardContent(
            muted, run, reportState, askingState) }
    // The dialog shows only while askingState is true. A tap outside or a back press clears it,
    // and the start and dismiss buttons get the same state so they can close it themselves.
    if (asking) AlertDialog(
        onDismissRequest = { asking = false },
        confirmButton = { AllCachesCardStartButton(
                context, ask, run, askingState) },
        dismissButton = { AllCachesCardDismissButton(askingState) },
        title = { Text(stringResource(R.string.cl_all_caches_title)) },
        text = { Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start) {
            Text(stringResource(R.string.cl_all_caches_ask_body)
            )
            // A report that has not loaded yet counts as zero, so the cost line stays hidden until
            // the read finishes. It also stays hidden when the report holds no cache bytes.
            val cost = ((report)?.cacheAll ?: 0L)
            if (cost > 0) Text(costWords(cost))
        }
        }
    )
    // Progress and the finish card follow the same CleanRun that is passed into allCachesRun.
    CleanProgressAndFinish(run)
}

// Runs once the settings screen returns: measures the caches again and
// records what the clearing freed.
internal suspend fun handleAllCachesAnswer(answer: ActivityResult, report: Storage.Report?,
                                    refusal: String, nodata: String,
                                    run: CleanRun, context: Context,
                                    setReport: (Storage.Report?) -> Unit) {
    // Any result code other than RESULT_OK, such as the user backing out, ends the run with zero
    // bytes and the refusal message.
    if (answer.resultCode != Activity.RESULT_OK) {
        run.end(Finish(0L, 0L, listOf(refusal)))
        return
    }
    // The caches are measured again once the activity returns. The fresh report is stored even
    // when there was no earlier one, so the next dialog shows the new total.
    val fresh = withContext(Dispatchers.IO) { allCachesStorageRead(context) }
    setReport(fresh)
    // Without a measurement from before the activity opened there is nothing to subtract from, so
    // the run ends with the no-data message and no amount.
    if (report == null) {
        run.end(Finish(0L, 0L, listOf(nodata)))
        return
    }
    // Freed bytes are the drop in total cache size, floored at zero so growth between the two
    // reads never gives a negative amount. Example: 1,200,000,000 before and 900,000,000 after
    // gives 300,000,000; 500,000,000 before and 520,000,000 after gives 0.
    val cleared = max(0L, report.cacheAll - fresh.cacheAll)
    // Only this path passes the trailing true; the other two Finish calls in this method leave it
    // out.
    run.end(Finish(cleared, 0L, emptyList(), true))
}

/**
 * Explains All files access and hands the whole list of candidate settings intents to the caller,
 * which tries them in order.
 */
@Composable
fun AllFilesCard(onOpen: (List<Intent>) -> Unit) {
    val context = LocalContext.current
    Tile(stringResource(R.string.cl_all_title), stringResource(R.string.cl_all_body))
    Button(onClick = { onOpen(CleanScan.allFilesScreens(context)) },
        modifier = Modifier.fillMaxWidth().testTag("all-files")) { Text(stringResource(R.string.cl_all_button)) }
}

/**
 * The sea tile, with a longer body when eagleSea is set.
 */
@Composable
fun AtSeaNote(eagleSea: Boolean) {
    Tile(stringResource(R.string.cl_sea_title),
        stringResource(if (eagleSea) R.string.cl_sea_body_extra else R.string.cl_sea_body))
}

/**
 * Review button for the chosen items, the confirmation dialog with the plan,
 * and the progress / finish card of the run.
 */
@Composable
fun CleanFlow(
    chosen: List<Clean.Item>,
    run: CleanRun,
    own: Long = 0L,
    askNow: Int = 0,
    onFinished: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The launcher callback reads plan after the bin request returns, so plan must stay set until
    // then. finish, the dismiss request and the cancel button are what reset it to null.
    var plan by remember { mutableStateOf<CleanScan.Plan?>(null) }
    var asking by remember { mutableStateOf(false) }
    // freed holds what run.clean reported, and finish reads it after any bin request. ownIncluded
    // is set at confirm time and decides whether the own-temp pass counts in the history entry.
    var freed by remember { mutableLongStateOf(0L) }
    var ownIncluded by remember { mutableStateOf(false) }

    // Records the pass in the history, hands the result to the run and closes the review.
    fun finish(p: CleanScan.Plan, binned: Boolean) {
        val binnedBytes = if (binned) p.trashBytes else 0L
        // Example: 2 folders, 5 plain files, 3 bin items the user accepted, and own temp included
        // gives 2 + 5 + 3 + 1 = 11. If the bin request was declined the 3 are left out, giving 8.
        val count = p.folders.size + p.plain.size + (if (binned) p.trash.size else 0) + (if (ownIncluded) 1 else 0)
        val lines = ArrayList<String>()
        // The bin line appears whenever there were bin candidates. It gives the bytes moved when
        // the user agreed, or only the count when they declined.
        if (p.trash.isNotEmpty()) {
            lines.add(
                if (binned) {
                    context.getString(R.string.cl_done_bin, p.trash.size, UsageMeter.pretty(binnedBytes))
                } else {
                    context.getString(R.string.cl_done_bin_no, p.trash.size)
                },
            )
        }
        if (p.folders.isNotEmpty()) {
            lines.add(context.getString(R.string.cl_done_folders, p.folders.size))
        }
        if (p.later > 0) {
            lines.add(context.getString(R.string.cl_done_later, p.later))
        }
        // freed is copied to a local before the IO coroutine starts, so the recorded entry keeps
        // this pass's value.
        val freedNow = freed
        // When own temp files were cleaned, OWN_TEMP goes first in the recorded kinds.
        val kinds = if (ownIncluded) listOf(Clean.Kind.OWN_TEMP) + p.kinds else p.kinds
        // The history write runs on IO and is not awaited, so the run ends and the review closes
        // straight away.
        scope.launch(Dispatchers.IO) {
            CleanScan.record(
                context,
                Clean.Entry(System.currentTimeMillis(), freedNow, binnedBytes, count, kinds),
            )
        }
        run.end(Finish(freedNow, binnedBytes, lines))
        // Clearing ownIncluded keeps a later pass without own bytes from counting one. onFinished
        // lets the page rescan.
        ownIncluded = false
        plan = null
        onFinished()
    }

    // StartIntentSenderForResult shows the system's request; RESULT_OK means the user allowed
    // binning. If plan is already null by then, the result is dropped.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val p = plan
        if (p != null) finish(p, result.resultCode == android.app.Activity.RESULT_OK)
    }

    val review = Clean.review(chosen)
    // Own temp files count as one extra item and add their bytes. Example: a review of 4 items and
    // 10 MB plus 2 MB of own files labels the button with 5 items and 12 MB.
    val allCount = review.count + (if (own > 0L) 1 else 0)
    val allBytes = review.bytes + own
    // && binds tighter than ||. The button is disabled while a run is going, or when nothing is
    // chosen and there are no own bytes. Own bytes alone are enough to enable it.
    val ready = !(chosen.isEmpty() && own <= 0L || run.running)

    // Lets the caller open the dialog by raising askNow. The effect reruns only when the number
    // changes, so 0 never asks and repeating the same value does not ask again.
    LaunchedEffect(askNow) {
        if (askNow > 0 && ready) {
            // The plan is built on IO before the dialog opens. The dialog needs a non-null plan,
            // so it appears only after this finishes.
            plan = withContext(Dispatchers.IO) { CleanScan.plan(context, chosen) }
            asking = true
        }
    }

    Button(
        onClick = {
            scope.launch {
                // The button takes the same path as the askNow effect: build the plan off the main
                // thread, then open the dialog.
                plan = withContext(Dispatchers.IO) { CleanScan.plan(context, chosen) }
                asking = true
            }
        },
        modifier = Modifier.fillMaxWidth().testTag("clean-review"),
        enabled = ready,
    ) {
        Text(stringResource(R.string.cl_review_button, allCount, UsageMeter.pretty(allBytes)))
    }

    // A local copy lets the dialog lambdas use a non-null plan even if the state changes later.
    val p = plan
    if (asking && p != null) {
        AlertDialog(
            onDismissRequest = {
                asking = false
                plan = null
            },
            confirmButton = {
                TextButton(onClick = {
                    asking = false
                    ownIncluded = own > 0L
                    scope.launch {
                        // Files are deleted first. If CleanScan returns a bin request it is
                        // launched, and finish then runs from the launcher callback with the
                        // user's answer. Without a request, finish runs at once with binned false.
                        freed = run.clean(context, p, own)
                        val request = CleanScan.trashRequest(context, p)
                        if (request != null) launcher.launch(request) else finish(p, false)
                    }
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    asking = false
                    plan = null
                }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.cl_review_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.cl_review_all, allCount, UsageMeter.pretty(allBytes)))
                    if (own > 0L) {
                        Text(stringResource(R.string.cl_review_own, UsageMeter.pretty(own)))
                    }
                    // Each part of the plan gets a line only when it is non-empty, so the dialog
                    // lists only what this pass will touch.
                    if (p.trash.isNotEmpty()) {
                        Text(stringResource(R.string.cl_review_bin, p.trash.size, UsageMeter.pretty(p.trashBytes)))
                    }
                    if (p.plain.isNotEmpty()) {
                        Text(stringResource(R.string.cl_review_plain, p.plain.size, UsageMeter.pretty(p.plainBytes)))
                    }
                    if (p.folders.isNotEmpty()) {
                        Text(stringResource(R.string.cl_review_folders, p.folders.size))
                    }
                    if (p.later > 0) {
                        Text(stringResource(R.string.cl_review_later, 300, p.later))
                    }
                    if (p.favourites > 0) {
                        Text(stringResource(R.string.cl_fav_review, p.favourites))
                    }
                    if (p.protectedRows > 0) {
                        Text(stringResource(R.string.cl_prot_review, p.protectedRows))
                    }
                    // The download cost line appears only for a positive byte count and uses the
                    // user's price settings through costWords.
                    if (p.download > 0L) {
                        Text(costWords(p.download))
                    }
                }
            },
        )
    }

    // The progress card and then the finish card follow the run this flow drives.
    CleanProgressAndFinish(run)
}

/**
 * A tick-list card bound to a shared SnapshotStateList. Ticking adds the item and unticking
 * removes it, so the list holds the selection in tick order. Tapping the row text calls onOpen,
 * and the view button appears only when onMore is given.
 */
@Composable
private fun CleanGroup(
    title: String,
    note: String,
    items: List<Clean.Item>,
    selected: SnapshotStateList<Clean.Item>,
    onOpen: (Clean.Item) -> Unit,
    tag: String,
    onMore: ((Clean.Item) -> Unit)? = null,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp).testTag(tag)) {
            SmallHeading(title)
            Text(note, color = MaterialTheme.colorScheme.onSurfaceVariant)
            for (item in items) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = item in selected,
                        onCheckedChange = { checked -> if (checked) selected.add(item) else selected.remove(item) },
                    )
                    // weight(1f) lets the text take the spare width, which pushes any view button
                    // to the row's end.
                    Text(item.toString(), modifier = Modifier.weight(1f).clickable { onOpen(item) })
                    if (onMore != null) {
                        TextButton(onClick = { onMore(item) }) { Text(stringResource(R.string.cl_view)) }
                    }
                }
            }
        }
    }
}

// The tick list card the extra-cleaning page draws: ticks keyed by path, a detail line per row and
// an optional trailing control (CleanGroupContent is its body).
@Composable
private fun CleanGroup(
    title: String,
    none: String,
    items: List<Clean.Item>,
    ticks: SnapshotStateMap<String, Boolean>,
    sub: @Composable (Clean.Item) -> String,
    tag: String,
    extra: (@Composable (Clean.Item) -> Unit)? = null,
) {
    // All of the layout comes from CleanGroupContent; this overload only wraps it in a full-width
    // card.
    Card(modifier = Modifier.fillMaxWidth()) { CleanGroupContent(items, none, tag, ticks, title, sub, extra).Content() }
}

/**
 * Shows the recorded cleans with summary tiles and bars, then a premium section comparing cache
 * cleans against the costs measured afterwards.
 */
@Composable
fun CleanHistoryPage(premium: Boolean, onLicence: () -> Unit) {
    val context = LocalContext.current
    var history by remember { mutableStateOf<List<Clean.Entry>?>(null) }
    var costs by remember { mutableStateOf<Map<Long, Pair<Long, Long>>>(emptyMap()) }

    // Keyed on premium, so gaining premium reloads the history and computes costs. The cost map is
    // keyed by each entry's timestamp.
    LaunchedEffect(premium) {
        val h = withContext(Dispatchers.IO) { CleanScan.history(context) }
        history = h
        // Real cache costs are only measured for premium users.
        if (premium && Licence.premium(context)) {
            val today = LocalDate.now()
            costs = withContext(Dispatchers.IO) { Clean.costs(context, h, today) }
        }
    }

    val sub = MaterialTheme.colorScheme.onSurfaceVariant
    Text(stringResource(R.string.cl_history_intro), color = sub)

    val list = history
    // Until the history loads, only the intro and a waiting line show. The return skips the
    // summary, the list and the premium section.
    if (list == null) {
        Waiting(stringResource(R.string.storage_reading))
        return
    }

    if (list.isEmpty()) {
        Text(stringResource(R.string.cl_history_none), color = sub)
    } else {
        // The first tile sums every freed amount since the earliest entry; the second counts the
        // cleans and dates the latest one.
        StatTiles(
            listOf(
                Triple(
                    stringResource(R.string.sum_history_freed),
                    UsageMeter.pretty(list.sumOf { it.freed }),
                    stringResource(R.string.sum_history_since, dateOf(list.minOf { it.at })),
                ),
                Triple(
                    stringResource(R.string.sum_history_cleans),
                    list.size.toString(),
                    stringResource(R.string.sum_history_last, dateOf(list.maxOf { it.at })),
                ),
            )
        )
        // The bars appear only with more than two entries. Each bar is labelled with its entry's
        // date and time.
        if (list.size > 2) {
            AmountBars(
                stringResource(R.string.sum_history_biggest),
                list.map { Pair(dateTime(it.at), it.freed) },
                "history-top",
                5,
            ) { UsageMeter.pretty(it) }
        }
    }

    // Entries are listed in the order CleanScan.history returns them.
    for (entry in list) {
        val kinds = entry.kinds.map { stringResource(kindWords(it)) }.joinToString(", ")
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                Text(dateTime(entry.at))
                Text(UsageMeter.pretty(entry.freed))
                Text(kinds, color = sub)
            }
        }
    }

    SmallHeading(stringResource(R.string.cl_premium))
    SmallHeading(stringResource(R.string.cl_real_title))
    // Users without premium see the gate and nothing below it.
    if (!premium) {
        PremiumGate(onLicence)
        return
    }

    Text(stringResource(R.string.cl_real_body), color = sub)
    // Only the entries Clean.cacheCleans picks get a cost row; an empty pick ends the page with a
    // note.
    val cacheCleans = Clean.cacheCleans(list)
    if (cacheCleans.isEmpty()) {
        Text(stringResource(R.string.cl_real_none), color = sub)
        return
    }

    val today = LocalDate.now()
    for (entry in cacheCleans) {
        val day = dayOf(entry.at)
        // The map is empty until the effect finishes, so every row starts with the waiting text.
        val cost = costs[entry.at]
        // A cost shows only when Clean.ready accepts the day and a cost was measured for that
        // entry. A ready day whose cost is missing also falls back to the waiting text.
        val body = if (Clean.ready(day, today) && cost != null) {
            val first = cost.first
            val second = cost.second
            // Note the argument order: the app count, then the pair's second value, then its
            // first.
            val result = stringResource(
                R.string.cl_real_result,
                entry.apps.size,
                UsageMeter.pretty(second),
                UsageMeter.pretty(first),
            )
            // An empty money string appends nothing, so the row gives bytes only.
            val money = Clean.money(second, Settings.priceMilli(context), Settings.currency(context))
            val extra = if (money.isEmpty()) "" else " " + stringResource(R.string.cl_real_money, money)
            result + extra
        } else {
            // Not measurable yet: tell the user on which day it will be.
            stringResource(
                R.string.cl_real_wait,
                dateOf(Clean.readyOn(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
            )
        }
        Tile(stringResource(R.string.cl_real_row, dateOf(entry.at), UsageMeter.pretty(entry.freed)), body)
    }
}

/**
 * Reduced motion is checked once when this call enters composition and then passed to every
 * FinishCard it shows.
 */
@Composable
fun CleanProgressAndFinish(run: CleanRun) {
    val context = LocalContext.current
    val isStill = remember { still(context) }

    if (run.running) {
        Card(modifier = Modifier.fillMaxWidth().testTag("clean-progress")) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.cl_working))
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }

    // The finish card shows whenever the run holds a finish, including while a later pass runs.
    run.finish?.let { FinishCard(it, isStill) }
}

/**
 * The cleaner screens.
 *
 *   - [FavouriteNote]  how many favourites are kept out of the clean
 *   - [FinishCard]     what left the phone
 */

// ── Cleaning ──────────────────────────────────────────────────────────

@Composable
fun FavouriteNote(farFromLand: Int, known: Boolean) {
 // Three cases: an unknown favourites state gives the unknown text whatever the count, 3 known
 // favourites give the note with 3, and 0 known gives the none text.
 val text = if (!known) stringResource(R.string.cl_fav_unknown)
 else if (farFromLand > 0) stringResource(R.string.cl_fav_note, farFromLand)
 else stringResource(R.string.cl_fav_none)

 Row(
  Modifier
   .fillMaxWidth()
   .testTag("fav-note"),
  horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically,
 ) {
  // The check icon appears only when favourites are known and at least one is kept.
  if (known && farFromLand > 0) {
   Icon(Icons.Default.Check, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
  }
  Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
 }
}

@Composable
private fun FavouriteRow(item: Clean.Item, from: String) {
    val yours = stringResource(R.string.cl_fav_row)
    // clearAndSetSemantics replaces the children's semantics with one description joining the
    // name, the kept label and the origin line, so a screen reader speaks the row as one sentence.
    // heightIn keeps a 48dp minimum height.
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .testTag("fav-row")
            .clearAndSetSemantics {
                contentDescription = item.name + ". " + yours + " " + from
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Default.Check, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        }
        Column(Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.Medium)
            Text(yours, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            Text(from, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}


// ── The finish ────────────────────────────────────────────────────────

/**
 * "Here's what left your phone."
 */
@Composable
private fun FinishCard(finish: Finish, calm: Boolean) {
    // A calm card starts fully shown; otherwise it grows and counts in once per finish.
    var shown by remember(finish) { mutableStateOf(calm) }
    // grow scales the card up from 0.4 and count fades the lines in from 0. A calm card starts
    // both at 1, so nothing moves.
    val grow = remember(finish) { Animatable(if (calm) 1f else .4f) }
    val count = remember(finish) { Animatable(if (calm) 1f else 0f) }
    // Keyed on finish, so each new Finish replays it. Setting shown starts AnimatedVisibility's
    // enter transition. grow runs in a child coroutine with the default spec while count tweens
    // over 700 ms at the same time.
    LaunchedEffect(finish) {
        shown = true
        if (!calm) {
            launch { grow.animateTo(1f) }
            count.animateTo(1f, tween(700))
        }
    }

    // The headline is built here but reaches screen readers only through announce.
    val freed = UsageMeter.pretty(finish.freed)
    val headline = stringResource(R.string.cl_done_title, freed)
    val growsBackText = stringResource(R.string.cl_grows_back)

    // The headline, the finish lines and the grows-back text are joined with spaces into one
    // spoken description. Example: a headline and two lines make three parts.
    val announce = (listOf(headline) + finish.lines + (if (finish.growsBack) listOf(growsBackText) else emptyList()))
        .joinToString(" ")

    AnimatedVisibility(
        visible = shown,
        enter = if (calm) EnterTransition.None else fadeIn(tween(200)) + expandVertically(tween(200)),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .graphicsLayer { scaleX = grow.value; scaleY = grow.value }
                .clearAndSetSemantics { contentDescription = announce },
        ) {
            // Every line shares count's alpha, so all of them fade in together.
            finish.lines.forEach { line ->
                Text(
                    line,
                    modifier = Modifier.graphicsLayer { alpha = count.value },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (finish.growsBack) {
                Text(
                    growsBackText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// A media file shown as a clean item; the media key stands in for the path.
private fun mediaCleanPageAsItem(media: Clean.Media): Clean.Item = Clean.Item(
    media.key,
    media.name,
    media.folder,
    media.size,
    media.time,
    Clean.Kind.DUPLICATES,
    false,
    !media.favourite,
    favourite = media.favourite,
)

// Result of the all-files access request: read the grant again.
private fun mediaCleanPageAllFilesResult(allFiles: MutableState<Boolean>, result: ActivityResult) {
    // The result code is not read; the grant is checked directly.
    allFiles.value = CleanScan.allFiles()
}

// Opens the first intent that can be handled; shows the message when none can.
private fun mediaCleanPageOpen(
    message: String,
    launcher: ActivityResultLauncher<Intent>,
    shown: MutableState<String?>,
    intents: List<Intent>,
) {
    // The message is set only when no intent in the list could be launched.
    if (!openFirst(intents) { launcher.launch(it) }) {
        shown.value = message
    }
}

// Ticks or unticks every file of one group.
private fun mediaCleanPageTickAll(list: List<Clean.Media>, ticks: SnapshotStateMap<String, Boolean>, ticked: Boolean) {
    // Only the keys of this group change; ticks for other groups stay as they are.
    for (media in list) {
        ticks[media.key] = ticked
    }
}

/**
 * Does nothing without premium. Otherwise it marks the chat scan busy and scans on IO with the
 * known favourites. Old ticks are cleared only after the new list arrives.
 */
private fun mediaCleanPageLookChat(
    context: Context,
    scope: CoroutineScope,
    chatBusy: MutableState<Boolean>,
    chatTicks: SnapshotStateMap<String, Boolean>,
    favKnown: MutableState<Set<String>>,
    chat: MutableState<List<Pair<*, *>>>,
) {
    if (!Licence.premium(context)) return
    chatBusy.value = true
    scope.launch {
        val found = withContext(Dispatchers.IO) {
            CleanScan.chatMedia(context, favKnown.value)
        }
        chatTicks.clear()
        chat.value = found
        chatBusy.value = false
    }
}

private fun mediaCleanPageLookDupes(
    context: Context,
    scope: CoroutineScope,
    reading: MutableState<Pair<Int, Int>?>,
    dupeTicks: SnapshotStateMap<String, Boolean>,
    favKnown: MutableState<Set<String>>,
    dupes: MutableState<List<Clean.Dupes>>,
) {
    if (!Licence.premium(context)) return
    // (0, 0) marks the scan as started before the first progress callback. The callback then
    // stores (done, total) as files are read.
    reading.value = Pair(0, 0)
    scope.launch {
        val found = withContext(Dispatchers.IO) {
            CleanScan.dupes(context, favKnown.value) { done, total -> reading.value = Pair(done, total) }
        }
        dupeTicks.clear()
        // Every extra copy that is not a favourite starts ticked.
        for (group in found) {
            // Favourites get no key here, so TickRow reads them as unticked.
            for (media in group.extras) {
                if (!media.favourite) {
                    dupeTicks[media.key] = true
                }
            }
        }
        dupes.value = found
        reading.value = null
    }
}

/**
 * heading() lets screen readers jump between these titles.
 */
@Composable
fun SmallHeading(text: String) {
    Text(
        text,
        modifier = Modifier.semantics { heading() },
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * A tickable row for one clean item, or a kept-favourite row when the item is a favourite. The
 * tick lives in the shared map under the item's path.
 */
@Composable
internal fun TickRow(
    item: Clean.Item,
    ticks: SnapshotStateMap<String, Boolean>,
    detail: String,
    trailing: (@Composable (Clean.Item) -> Unit)? = null,
) {
    // Favourites are kept and never offered for ticking.
    if (item.favourite) {
        FavouriteRow(item, detail)
        return
    }
    // A missing key counts as unticked, so an empty map shows every row clear.
    val ticked = ticks[item.path] == true
    // The whole row is toggleable with the Checkbox role and at least 48dp high, so a tap anywhere
    // flips the tick.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)
            .toggleable(value = ticked, role = Role.Checkbox, onValueChange = { ticks[item.path] = it }),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onCheckedChange null the checkbox takes no clicks of its own; it only mirrors the
        // row's state.
        Checkbox(checked = ticked, onCheckedChange = null)
        Column(Modifier.weight(1f)) {
            Text(item.name, fontWeight = FontWeight.SemiBold)
            Text(
                detail,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (trailing != null) {
            trailing(item)
        }
    }
}

// Extra cleaning (outside the app, with the All files access it needs).

// A pill telling whether the cleaning work is free or costs something.
@Composable
fun CostPill(free: Boolean) {
    // Free work gets the good tone, and work that costs gets the warning tone.
    val (label, tone) = if (free) Pair(stringResource(R.string.cl_free), PillTone.Good) else Pair(stringResource(R.string.cl_costs), PillTone.Warn)
    Pill(label, tone)
}

// The extra-cleaning screen. Without All files access it explains what is needed;
// with it, it scans for installers, empty folders, screenshots and large files and
// lets the user tick and clean them. The advanced switch adds the all-caches card.
@Composable
fun ExtraCleaningPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // All files access is read once on entry and then only again when the settings activity
    // returns.
    var allFiles by remember { mutableStateOf(CleanScan.allFiles()) }
    val atSea = remember { Settings.atSea(context) }
    var advanced by remember { mutableStateOf(Settings.cleanAdvanced(context)) }
    var extra by remember { mutableStateOf<CleanScan.Extra?>(null) }
    var scanning by remember { mutableStateOf(false) }
    // Ticks are keyed by path and shared by all four groups, since the paths come from different
    // lists.
    val ticks = remember { SnapshotStateMap<String, Boolean>() }
    val run = remember { CleanRun() }
    var note by remember { mutableStateOf("") }

    // Runs a fresh scan for clutter outside the app.
    fun look() {
        // Ticks are cleared before the scan so old choices never carry over to a new list. A
        // second look while one is running starts another coroutine.
        scope.launch {
            scanning = true
            ticks.clear()
            extra = CleanScan.scanExtra(context)
            scanning = false
        }
    }

    // Resolved during composition because the launcher callback and onOpen are not composable.
    val cannotOpenScreen = stringResource(R.string.storage_no_screen)
    // Coming back from the settings screen re-reads the All files access.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        allFiles = CleanScan.allFiles()
    }
    val soft = MaterialTheme.colorScheme.onSurfaceVariant

    Text(stringResource(R.string.cl_extra_intro), color = soft)
    // On Android versions where extra cleaning is not possible, the tile replaces the whole page,
    // including the advanced switch.
    if (!CleanScan.canExtra()) {
        Tile(stringResource(R.string.cl_old_android_title), stringResource(R.string.cl_old_android_body))
        return
    }
    if (atSea) {
        AtSeaNote(true)
    }

    if (!allFiles) {
        // If no settings intent can be launched, the page shows the no-screen note.
        AllFilesCard(onOpen = { intents ->
            if (!openFirst(intents) { launcher.launch(it) }) {
                note = cannotOpenScreen
            }
        })
        Text(stringResource(R.string.cl_needs_all), color = soft)
        listOf(
            R.string.cl_kind_installers,
            R.string.cl_kind_folders,
            R.string.cl_kind_screenshots,
            R.string.cl_kind_large,
        ).forEach {
            Text("- " + stringResource(it), color = soft)
        }
    } else {
        // Three states: a scan in progress, nothing scanned yet, or results.
        val found = extra
        if (scanning) {
            Waiting(stringResource(R.string.cl_scanning))
        } else if (found == null) {
            Button(onClick = { look() }, modifier = Modifier.fillMaxWidth().testTag("clean-look")) {
                Text(stringResource(R.string.cl_look))
            }
        } else {
            val installed = stringResource(R.string.cl_installer_done)
            val notInstalled = stringResource(R.string.cl_installer_not)
            // The bars sum bytes for installers, screenshots and large files; empty folders get no
            // bar.
            AmountBars(
                stringResource(R.string.sum_clean_found),
                listOf(
                    stringResource(R.string.cl_kind_installers) to found.installers.sumOf { it.size },
                    stringResource(R.string.cl_kind_screenshots) to found.screenshots.sumOf { it.size },
                    stringResource(R.string.cl_kind_large) to found.large.sumOf { it.size },
                ),
                "clean-found",
            ) { UsageMeter.pretty(it) }
            // Favourites are counted only among screenshots and large files.
            FavouriteNote((found.screenshots + found.large).count { it.favourite }, found.favouritesKnown)
            CleanGroup(
                stringResource(R.string.cl_kind_installers),
                stringResource(R.string.cl_none_installers),
                found.installers,
                ticks,
                { i -> (if (i.installed) installed else notInstalled) + " " + UsageMeter.pretty(i.size) },
                "installers",
            )
            CleanGroup(
                stringResource(R.string.cl_kind_folders),
                stringResource(R.string.cl_none_folders),
                found.empty,
                ticks,
                { it.path },
                "folders",
            )
            CleanGroup(
                stringResource(R.string.cl_kind_screenshots),
                stringResource(R.string.cl_none_screenshots),
                found.screenshots,
                ticks,
                { UsageMeter.pretty(it.size) },
                "screenshots",
            )
            // Resolved outside onClick, where stringResource cannot be called.
            val cannotOpenFile = stringResource(R.string.cl_cannot_open)
            CleanGroup(
                stringResource(R.string.cl_kind_large),
                stringResource(R.string.cl_none_large),
                found.large,
                ticks,
                { UsageMeter.pretty(it.size) },
                "large",
            ) { item ->
                TextButton(onClick = {
                    scope.launch {
                        // A false return from Clean.open leaves the note telling the user the file
                        // could not be opened.
                        if (!Clean.open(context, item)) {
                            note = cannotOpenFile
                        }
                    }
                }) {
                    Text(stringResource(R.string.cl_open))
                }
            }
            // Only the items the user ticked go to the cleaning run.
            val ticked = Clean.tickable(found.installers + found.empty + found.screenshots + found.large)
                .filter { ticks[it.path] == true }
            // After a pass, look() rescans, which also clears the ticks.
            CleanFlow(ticked, run) { look() }
            // The rescan button is disabled while a run is going.
            OutlinedButton(
                enabled = !run.running,
                modifier = Modifier.fillMaxWidth(),
                onClick = { look() },
            ) {
                Text(stringResource(R.string.cl_rescan))
            }
        }
    }

    // The note keeps the last message, from a settings screen or a file open, until another
    // replaces it.
    if (note.isNotEmpty()) {
        Text(note)
    }
    // The folders the cleaner and the shrinker leave alone.
    ProtectedFoldersKt.ProtectedFolders(wrap(currentComposer), 0)
    SmallHeading(stringResource(R.string.cl_advanced_title))
    // The switch state is written to Settings on every toggle, so it survives leaving the page.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .toggleable(value = advanced, role = Role.Switch, onValueChange = {
                advanced = it
                Settings.setCleanAdvanced(context, it)
            }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.cl_advanced_body), Modifier.weight(1f), color = soft)
        Switch(checked = advanced, onCheckedChange = null)
    }
    // The all-files grant is passed as the card's usage flag, so without it the card shows its
    // needs-access line.
    if (advanced) {
        AllCachesCard(atSea, allFiles)
    }
}

/**
 * Premium cleaning of chat media and duplicate photos. Needs all-files access,
 * which is only asked for once this page is open and the premium gate is cleared.
 */
@Composable
fun MediaCleanPage(premium: Boolean, onLicence: () -> Unit) {
   val context = LocalContext.current
   val scope = rememberCoroutineScope()
   // All files access is read on entry and again when the settings activity returns.
   var allFiles by remember { mutableStateOf(CleanScan.allFiles()) }

   // Re-check the access once the user comes back from the system settings.
   val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      allFiles = CleanScan.allFiles()
   }

   var note by remember { mutableStateOf("") }

   val noScreen = stringResource(R.string.storage_no_screen)

   val quiet = MaterialTheme.colorScheme.onSurfaceVariant

   Text(stringResource(R.string.cl_media_intro), color = quiet)
   SmallHeading(stringResource(R.string.cl_premium))
   if (!premium) {
      PremiumGate(onLicence)
      return
   }

   if (!CleanScan.canExtra()) {
      Tile(stringResource(R.string.cl_old_android_title), stringResource(R.string.cl_old_android_body))
      return
   }

   if (!allFiles) {
      // Keyed on the launcher, so the same lambda is reused across recompositions.
      val openSettings = remember(launcher) {
         { intent: Intent ->
            launcher.launch(intent)
         }
      }

      AllFilesCard { if (!openFirst(it, openSettings)) note = noScreen }

      Text(stringResource(R.string.cl_media_needs_all), color = quiet)

      if (note.isNotEmpty()) {
         Text(note)
      }

      // Without the grant the page stops after the access card and any note.
      return
   }

   // Chat ticks are keyed by path; dupe ticks below are keyed by media key.
   val ticks = remember { mutableStateMapOf<String, Boolean>() }

   var chats by remember { mutableStateOf<List<Pair<String, List<Clean.Item>>>?>(null) }

   var scanning by remember { mutableStateOf(false) }

   // Nothing reassigns keepFavourites, so it stays true. Scans start favourites unticked, and
   // FavouriteNote treats the count as known.
   val keepFavourites by remember { mutableStateOf(true) }

   val run = remember { CleanRun() }

   SmallHeading(stringResource(R.string.cl_chat_title))

   Text(stringResource(R.string.cl_chat_body), color = quiet)

   val chatList = chats

   if (scanning) {
      Waiting(stringResource(R.string.cl_scanning))
   } else if (chatList == null) {
      // CleanScan.chatMedia is called directly inside the launch. Ticks are replaced only after it
      // returns, and every item starts ticked except favourites.
      val scanChats: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               scanning = true
               val found = CleanScan.chatMedia(context)
               ticks.clear()
               for ((_, items) in found) {
                  for (item in items) ticks[item.path] = !(keepFavourites && item.favourite)
               }
               chats = found
               scanning = false
            }
         }
      }

      Button(onClick = scanChats, modifier = Modifier.fillMaxWidth()) {
         Text(stringResource(R.string.cl_chat_scan))
      }
   } else if (chatList.isEmpty()) {
      Text(stringResource(R.string.cl_chat_none), color = quiet)
   } else {
      // Counts favourites across all chat folders, for example 2 in one folder and 1 in another
      // gives 3.
      FavouriteNote(chatList.sumOf { (_, items) -> items.count { it.favourite } }, keepFavourites)

      for ((folder, items) in chatList) {
         // The folder label is worked out once per folder and reused across recompositions.
         val label = remember(folder) { CleanScan.folderLabel(context, folder) }

         Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
               Text(label, color = quiet, style = MaterialTheme.typography.bodySmall)
               for (item in items) {
                  TickRow(item, ticks, UsageMeter.pretty(item.size))
               }
            }
         }
      }

      // Only items Clean.tickable keeps and that are ticked go to the run.
      val chosen = Clean.tickable(chatList.flatMap { it.second }).filter { ticks[it.path] == true }

      // Same steps as scanChats; CleanFlow calls it after a pass so the list matches what is left.
      val rescanChats: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               scanning = true
               val found = CleanScan.chatMedia(context)
               ticks.clear()
               for ((_, items) in found) {
                  for (item in items) ticks[item.path] = !(keepFavourites && item.favourite)
               }
               chats = found
               scanning = false
            }
         }
      }

      CleanFlow(chosen, run) { rescanChats() }
   }

   val dupeTicks = remember { mutableStateMapOf<String, Boolean>() }

   var dupes by remember { mutableStateOf<List<Clean.Dupes>?>(null) }

   // reading is non-null while the duplicate scan runs and holds (done, total).
   var reading by remember { mutableStateOf<Pair<Int, Int>?>(null) }

   // A separate run keeps the duplicate flow's progress and finish apart from the chat flow's.
   val dupeRun = remember { CleanRun() }

   SmallHeading(stringResource(R.string.cl_dupes_title))

   Text(stringResource(R.string.cl_dupes_body), color = quiet)

   val dupeList = dupes
   val progress = reading

   if (progress != null) {
      val (done, total) = progress
      Text(stringResource(R.string.cl_dupes_reading, done, total))
      // Example: 30 of 120 read gives 0.25. While total is 0 the bar gets null.
      BusyBar(if (total > 0) done / total.toFloat() else null)
   } else if (dupeList == null) {
      val scanDupes: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               reading = 0 to 0
               val found = CleanScan.dupes(context) { read, all -> reading = read to all }
               dupeTicks.clear()
               for (group in found) {
                  // Each extra copy starts ticked unless it is a favourite; the kept copy gets no
                  // key.
                  for (media in group.extras) dupeTicks[media.key] = !(keepFavourites && media.favourite)
               }
               dupes = found
               reading = null
            }
         }
      }

      Button(onClick = scanDupes, modifier = Modifier.fillMaxWidth()) {
         Text(stringResource(R.string.cl_dupes_scan))
      }
   } else if (dupeList.isEmpty()) {
      Text(stringResource(R.string.cl_dupes_none), color = quiet)
   } else {
      // Favourites are never offered for removal.
      val extras = dupeList.flatMap { it.extras }.filter { !it.favourite }

      // Counts favourites among both the kept copies and the extras.
      FavouriteNote(dupeList.sumOf { d -> (listOf(d.keep) + d.extras).count { it.favourite } }, keepFavourites)

      val ticked = extras.count { dupeTicks[it.key] == true }

      // Keyed on the extras list, so a new scan gets a new lambda over the new files.
      val tickAll = remember(extras) {
         { on: Boolean ->
            for (media in extras) dupeTicks[media.key] = on
         }
      }

      TickAll(ticked, extras.size, "dupes") { tickAll(it) }

      // At most 100 groups are drawn; the line below gives the rest, for example 130 groups leave
      // 30.
      for (g in dupeList.take(100)) {
         Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
               Row(
                  horizontalArrangement = Arrangement.spacedBy(8.dp),
                  verticalAlignment = Alignment.CenterVertically
               ) {
                  Text(
                     stringResource(
                        if (g.keep.favourite) R.string.cl_dupes_kept_fav else R.string.cl_dupes_kept,
                        g.keep.name, dateOf(g.keep.time)
                     ),
                     Modifier.weight(1f),
                     fontWeight = FontWeight.Medium
                  )
                  CostPill(true)
               }

               val folder = g.keep.folder
               Text(folder, color = quiet, style = MaterialTheme.typography.bodySmall)

               for (media in g.extras) {
                  // mediaCleanPageAsItem puts the media key in the item's path, so TickRow reads
                  // and writes the same dupeTicks keys set by the scan.
                  TickRow(mediaCleanPageAsItem(media), dupeTicks, media.folder + ", " + UsageMeter.pretty(media.size))
               }
            }
         }
      }

      if (dupeList.size > 100) {
         Text(
            stringResource(R.string.cl_more_rows, dupeList.size - 100),
            style = MaterialTheme.typography.bodySmall
         )
      }

      // picked draws on every group's extras, including ticked ones in groups past the first 100
      // that are not drawn.
      val picked = extras.filter { dupeTicks[it.key] == true }.map { mediaCleanPageAsItem(it) }

      val rescanDupes: () -> Unit = remember(context, scope) {
         {
            scope.launch {
               reading = 0 to 0
               val found = CleanScan.dupes(context) { read, all -> reading = read to all }
               dupeTicks.clear()
               for (group in found) {
                  for (media in group.extras) dupeTicks[media.key] = !(keepFavourites && media.favourite)
               }
               dupes = found
               reading = null
            }
         }
      }

      CleanFlow(picked, dupeRun) { rescanDupes() }
   }

   if (note.isNotEmpty()) {
      Text(note)
   }
}

@Composable
fun costWords(amount: Long): String {
    val ctx = LocalContext.current
    // Price and currency are read once per call site, so a settings change shows only when that
    // site re-enters composition.
    val milli = remember { Settings.priceMilli(ctx) }
    val sym = remember { Settings.currency(ctx) }
    val money = Clean.money(amount, milli, sym)
    // An empty money string falls back to a bytes-only cost phrase.
    return if (money.isEmpty()) stringResource(R.string.cl_cost, UsageMeter.pretty(amount))
    else stringResource(R.string.cl_cost_money, UsageMeter.pretty(amount), money)
}

/**
 * Uses the system time zone, so an entry near midnight can fall on a different day after a zone
 * change.
 */
internal fun dayOf(epochMillis: Long): LocalDate = Instant.ofEpochMilli(epochMillis)
    .atZone(ZoneId.systemDefault()).toLocalDate()

internal fun dateOf(epochMillis: Long): String {
    // Zero or negative millis give an empty string. Month names are always English, whatever the
    // device locale.
    if (epochMillis <= 0L) return ""
    return SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(Date(epochMillis))
}

/**
 * Unlike dateOf, this formats any value, on a 24-hour clock.
 */
internal fun dateTime(epochMillis: Long): String =
    SimpleDateFormat("d MMM yyyy, HH:mm", Locale.ENGLISH).format(Date(epochMillis))

/**
 * The when is an expression over the enum, so adding a Kind fails to compile until it gets a
 * branch here and in stepWords.
 */
fun kindWords(kind: Clean.Kind): Int = when (kind) {
    Clean.Kind.OWN_TEMP -> R.string.cl_kind_own
    Clean.Kind.APP_CACHE -> R.string.cl_kind_app_cache
    Clean.Kind.ALL_CACHES -> R.string.cl_kind_all_caches
    Clean.Kind.INSTALLERS -> R.string.cl_kind_installers
    Clean.Kind.EMPTY_FOLDERS -> R.string.cl_kind_folders
    Clean.Kind.SCREENSHOTS -> R.string.cl_kind_screenshots
    Clean.Kind.LARGE_FILES -> R.string.cl_kind_large
    Clean.Kind.CHAT_MEDIA -> R.string.cl_kind_chat
    Clean.Kind.DUPLICATES -> R.string.cl_kind_dupes
}

fun Clean.Kind.stepWords(): Int = when (this) {
    Clean.Kind.OWN_TEMP -> R.string.cl_step_own
    // Both cache kinds share one step text.
    Clean.Kind.APP_CACHE, Clean.Kind.ALL_CACHES -> R.string.cl_step_caches
    Clean.Kind.INSTALLERS -> R.string.cl_step_installers
    Clean.Kind.EMPTY_FOLDERS -> R.string.cl_step_folders
    Clean.Kind.SCREENSHOTS -> R.string.cl_step_screenshots
    Clean.Kind.LARGE_FILES -> R.string.cl_step_large
    Clean.Kind.CHAT_MEDIA -> R.string.cl_step_chat
    Clean.Kind.DUPLICATES -> R.string.cl_step_dupes
}

/**
 * Tries each intent in order and stops at the first one that launches without
 * throwing. Returns whether any of them was launched.
 */
fun openFirst(intents: List<Intent>, launch: (Intent) -> Unit): Boolean {
    // An empty list gives false at once. Example: three intents where the first throws and the
    // second launches give true, and the third is never tried.
    if (intents.isEmpty()) return false
    var opened = false
    for (intent in intents) {
        try {
            launch(intent)
            opened = true
        } catch (e: Exception) {
            // Any Exception from launch moves on to the next intent.
            continue
        }
        // Reached only after a launch succeeds, so at most one intent is opened.
        break
    }
    return opened
}

/** True when animations should be skipped. */
fun still(context: Context): Boolean =
    reduceMotion(context) || !ValueAnimator.areAnimatorsEnabled()
