/*
 * Shows a screen that finds photos, screenshots and videos that can be stored smaller, lets the
 * user tick them, converts each one into a work folder, places the copies, and then asks Android
 * to move the originals to the bin. The screen is shown only once the user is unlocked, extra
 * scans are possible and all-files access is granted. The page's Compose states and one ShrinkRun
 * object are shared between the composable and the worker coroutine: start fills made and notes,
 * the bin answer calls finishShrink, and that either records the run or takes the copies back and
 * then searches again. The history of past runs is read on the IO dispatcher and shown as totals
 * and one card per run. onShrinkScreenDispose and onBinAnswered repeat the screen-on effect and
 * the bin-answer path as plain functions that take the page's states as arguments.
 */
@file:JvmName("ShrinkPageKt")

package com.tallavik.app.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Shrink
import com.tallavik.app.shield.ShrinkVideo
import com.tallavik.app.shield.ShrinkWork
import com.tallavik.app.usage.UsageMeter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DisposableScope
import unnamed.jg2
import unnamed.n30
import unnamed.qj1
import unnamed.r3

/** The premium "smaller files" screen: finds files that can be shrunk, shrinks the chosen ones and keeps a record. */
@Composable
fun ShrinkPage(
    unlocked: Boolean,
    year: Int,
    onLicence: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // Muted colour used for every secondary line on this page.
    val quiet = MaterialTheme.colorScheme.onSurfaceVariant

    // Read once when the page is first composed, then read again each time the user returns from
    // the settings screen opened through the launcher below.
    var allFiles by remember { mutableStateOf(CleanScan.allFiles()) }
    val settings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        allFiles = CleanScan.allFiles()
    }
    // An empty message shows nothing; it is set only when none of the offered settings screens
    // could be opened.
    var message by remember { mutableStateOf("") }
    val noScreen = stringResource(R.string.storage_no_screen)

    Text(stringResource(R.string.sm_intro), color = quiet)
    // The intro and the trial line come before every gate below, so a locked or blocked user still
    // sees them.
    TrialLine(year)

    // Each early return stops composition here, so the remembered states further down do not exist
    // until every gate passes; they start fresh once it does.
    if (!unlocked) {
        PremiumGate(onLicence)
        return
    }

    if (!CleanScan.canExtra()) {
        Tile(
            stringResource(R.string.cl_old_android_title),
            stringResource(R.string.cl_old_android_body),
        )
        return
    }

    if (!allFiles) {
        // Opens the first settings screen that exists on this phone, or says none could be opened
        AllFilesCard { intents ->
            if (!openFirst(intents) { settings.launch(it) }) {
                message = noScreen
            }
        }
        Text(stringResource(R.string.sm_needs_all), color = quiet)
        if (message.isNotEmpty()) {
            Text(message)
        }
        return
    }

    // Capabilities are worked out once for this page and passed to the search and to the encoders,
    // so the pixel limit stays the same for the whole run.
    val can = remember { ShrinkWork.can() }
    if (!can.heic && !can.webp && !can.hevc) {
        Text(stringResource(R.string.sm_cannot), color = quiet)
        return
    }

    // found is null until the first search ends; looking is non-null only while a search runs and
    // holds the files seen so far and the video count.
    var found by remember { mutableStateOf<Shrink.Found?>(null) }
    var looking by remember { mutableStateOf<Pair<Int, Int>?>(null) }
    // Ticks are keyed by item.seen.key, and a missing key counts as unticked.
    val ticks = remember { SnapshotStateMap<String, Boolean>() }
    var charging by remember { mutableStateOf(ShrinkWork.charging(context)) }
    // The state holders for record and made are kept as objects as well as delegates so that
    // finishShrink can read and write them from its own coroutine.
    val recordState = remember { mutableStateOf<List<Shrink.Run>?>(null) }
    var record by recordState
    val run = remember { ShrinkRun() }
    var asking by remember { mutableStateOf(false) }
    val madeState = remember { mutableStateOf<List<Shrink.Made>>(emptyList()) }
    var made by madeState
    var notes by remember { mutableStateOf<List<String>>(emptyList()) }

    // The run history is read once, off the main thread; null keeps the "reading" line on screen
    // until it arrives.
    LaunchedEffect(Unit) {
        record = withContext(Dispatchers.IO) { ShrinkWork.record(context) }
    }

    // The screen must not go dark while files are being shrunk
    DisposableEffect(run.running) {
        view.keepScreenOn = run.running
        // onDispose also runs before the effect runs again for a new run.running value, so the
        // flag is cleared and then set to the new value.
        onDispose { view.keepScreenOn = false }
    }

    // Needs the extras licence. Setting looking to 0 to 0 at once shows the progress text before
    // the first callback, and ShrinkWork.look writes later counts straight into looking from the
    // IO dispatcher.
    fun look() {
        if (!Licence.extras(context)) return
        looking = 0 to 0
        scope.launch {
            val result = withContext(Dispatchers.IO) {
                Shrink.sort(ShrinkWork.look(context) { seen, videos -> looking = seen to videos }, can, CleanScan.protectedFolders(context))
            }
            // The old ticks are cleared because their keys belong to the previous result; charging
            // is read again so the video group matches the current plug state.
            ticks.clear()
            charging = ShrinkWork.charging(context)
            found = result
            looking = null
        }
    }

    // notes is read when finished is called, so the notes of the run that just ended are passed;
    // look() is the step run after a kept run.
    fun finished(binOk: Boolean) = finishShrink(scope, context, run, binOk, madeState, notes, recordState) { look() }

    // RESULT_OK means the user agreed to move the originals to the bin; any other code is handled
    // as a refusal.
    val bin = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { answer ->
        finished(answer.resultCode == Activity.RESULT_OK)
    }

    fun start(chosen: List<Shrink.Item>) {
        // Clearing finish hides the previous summary card, and part 0f gives the progress bar a
        // starting point before the first file.
        run.finish = null
        run.stop = false
        run.part = 0f
        run.running = true
        scope.launch {
            val shrunk = ArrayList<Shrink.Made>()
            // handed becomes true once the copies have passed to finished(); until then the
            // finally block owns them and undoes them.
            var handed = false
            try {
                // The work folder, favourites and protected folders are read again at start, so
                // changes made after the search still take effect.
                val work = withContext(Dispatchers.IO) { ShrinkWork.workFolder(context) }
                val favourites = withContext(Dispatchers.IO) { CleanScan.favourites(context) }
                val kept = withContext(Dispatchers.IO) { CleanScan.protectedFolders(context) }
                var left = 0
                var favourite = 0
                var guarded = 0
                var unplugged = false
                // Without a work folder nothing is converted and every chosen file counts as left.
                if (work == null) {
                    left = chosen.size
                } else {
                    for ((index, item) in chosen.withIndex()) {
                        // The step text is one-based: index 0 of 5 chosen files shows 1 and 5.
                        val number = index + 1
                        // The stop flag is checked only between files, so a file already being
                        // converted finishes first.
                        if (run.stop) break
                        // A favourite matches by key or by path; it is counted and skipped without
                        // being touched.
                        if (favourites.keys.contains(item.seen.key) || favourites.paths.contains(item.seen.path)) {
                            favourite++
                            continue
                        }
                        if (Clean.isProtected(item.seen.folder, kept)) {
                            guarded++
                            continue
                        }
                        val step = when (item.way) {
                            Shrink.Way.PHOTO -> R.string.sm_step_photo
                            Shrink.Way.SCREENSHOT -> R.string.sm_step_picture
                            Shrink.Way.VIDEO -> R.string.sm_step_video
                        }
                        run.words = context.getString(step, number, chosen.size)
                        // For example, the third of four files starts at 2 / 4 = 0.5.
                        run.part = index.toFloat() / chosen.size
                        val from = File(item.seen.path)
                        // Each output name carries its index and its way's ending, so the copies
                        // of one run do not overwrite each other.
                        val into = File(work, "work-" + index + "." + item.way.ending)
                        val result: ShrinkWork.Result = when (item.way) {
                            Shrink.Way.PHOTO -> withContext(Dispatchers.IO) { ShrinkWork.photo(from, into, can.maxPixels) }
                            Shrink.Way.SCREENSHOT -> withContext(Dispatchers.IO) { ShrinkWork.picture(from, into, can.maxPixels) }
                            Shrink.Way.VIDEO -> {
                                // The bitrate is worked out from the file's own bitrate and size;
                                // a null bitrate makes the video count as failed.
                                val bitrate = Shrink.videoBitrate(item.seen.bitrate, item.seen.width, item.seen.height)
                                // Videos are only converted while the phone is charging
                                if (!ShrinkWork.charging(context)) {
                                    unplugged = true
                                    // An unplugged skip is not counted as left; it only adds one
                                    // general note, however many videos it skipped.
                                    continue
                                }
                                // ShrinkVideo.make reports its own fraction, which is clamped to
                                // 0..1 and added to the index: with four files, the second at half
                                // way shows (0.5 + 1) / 4 = 0.375. A false return counts as
                                // failed, and a true one still has to pass videoChecked.
                                if (bitrate == null) {
                                    ShrinkWork.Result.Failed
                                } else if (
                                    ShrinkVideo.make(context, from, into, bitrate) { part ->
                                        run.part = (part.coerceIn(0f, 1f) + index) / chosen.size
                                    }
                                ) {
                                    withContext(Dispatchers.IO) { ShrinkWork.videoChecked(from, into) }
                                } else {
                                    ShrinkWork.Result.Failed
                                }
                            }
                        }
                        // Only a Made result is placed; a failed conversion and a null return from
                        // place are both counted as left.
                        val placed = if (result is ShrinkWork.Result.Made) {
                            withContext(Dispatchers.IO) { ShrinkWork.place(context, result.file, from, item.way) }
                        } else {
                            null
                        }
                        if (placed != null) {
                            // Records the placed copy's path and its length on disk, which the
                            // tally uses later for the after size.
                            shrunk.add(Shrink.Made(item, placed.path, placed.length()))
                        } else {
                            left++
                        }
                    }
                }
                // Notes are kept in this order (left, favourites, protected, unplugged), and
                // finishShrink adds them after its own summary lines.
                val said = ArrayList<String>()
                if (left > 0) {
                    said.add(context.getString(R.string.sm_done_left, left))
                }
                if (favourite > 0) {
                    said.add(context.getString(R.string.sm_done_fav, favourite))
                }
                if (guarded > 0) {
                    said.add(context.getString(R.string.sm_done_protected, guarded))
                }
                if (unplugged) {
                    said.add(context.getString(R.string.sm_done_unplugged))
                }
                notes = said
                made = shrunk.toList()
                // No bin request is made when nothing was shrunk; a null from binRequest leads to
                // the same finished(false) path.
                val intent: PendingIntent? = if (shrunk.isEmpty()) {
                    null
                } else {
                    withContext(Dispatchers.IO) { CleanScan.binRequest(context, ShrinkWork.uris(shrunk)) }
                }
                // Set before the bin question so that the finally block does not undo copies that
                // finishShrink now owns.
                handed = true
                if (intent == null) {
                    finished(false)
                } else {
                    run.words = context.getString(R.string.cl_step_bin)
                    // A null part is passed to BusyBar while the answer to the bin question is
                    // pending.
                    run.part = null
                    try {
                        // If the system dialog cannot be launched, this is handled as a refusal,
                        // so finishShrink takes the copies back.
                        bin.launch(IntentSenderRequest(intent.intentSender, null, 0, 0))
                    } catch (e: Exception) {
                        finished(false)
                    }
                }
            } finally {
                // Copies that never reached the bin question are cleaned up, even when cancelled
                if (!handed && shrunk.isNotEmpty()) {
                    withContext(NonCancellable + Dispatchers.IO) { ShrinkWork.undo(context, shrunk) }
                }
            }
        }
    }

    // Copies of the delegated states to locals, so that the null checks below smart-cast.
    val have = found
    val look = looking
    if (look != null) {
        val (seen, videos) = look
        Text(
            if (videos > 0) {
                stringResource(R.string.sm_looking_videos, seen, videos)
            } else {
                stringResource(R.string.sm_looking)
            }
        )
        // The bar shows a fraction only once videos are known: 3 seen of 12 gives 0.25; before
        // that it gets null.
        BusyBar(if (videos > 0) seen / videos.toFloat() else null)
    } else if (have == null) {
        Button(
            onClick = { look() },
            modifier = Modifier.fillMaxWidth().testTag("smaller-look"),
        ) { Text(stringResource(R.string.sm_look)) }
    } else {
        if (have.items.isEmpty()) {
            Text(stringResource(R.string.sm_none), color = quiet)
        } else {
            // Summary tiles: how many files were found, their present total size, and the total
            // estimated saving.
            StatTiles(
                listOf(
                    Triple(
                        stringResource(R.string.sm_tile_files),
                        have.items.size.toString(),
                        stringResource(R.string.sm_tile_files_now, UsageMeter.pretty(have.items.sumOf { it.seen.size })),
                    ),
                    Triple(
                        stringResource(R.string.sm_tile_save),
                        stringResource(R.string.sm_about, UsageMeter.pretty(have.items.sumOf { it.saving })),
                        stringResource(R.string.sm_tile_save_note),
                    ),
                )
            )
            // One bar per way, with the saving of each summed; the lambda formats a byte amount
            // the same way as the tiles.
            AmountBars(
                stringResource(R.string.sm_bars),
                listOf(
                    stringResource(R.string.sm_photo_title) to have.of(Shrink.Way.PHOTO).sumOf { it.saving },
                    stringResource(R.string.sm_picture_title) to have.of(Shrink.Way.SCREENSHOT).sumOf { it.saving },
                    stringResource(R.string.sm_video_title) to have.of(Shrink.Way.VIDEO).sumOf { it.saving },
                ),
                "smaller-found",
            ) { bytes -> context.getString(R.string.sm_about, UsageMeter.pretty(bytes)) }
            // A group with no rows draws nothing; all checkboxes are locked while a run is going.
            ShrinkGroup(
                stringResource(R.string.sm_photo_title),
                stringResource(R.string.sm_photo_body),
                stringResource(R.string.sm_photo_pill),
                PillTone.Warn,
                have.of(Shrink.Way.PHOTO),
                ticks,
                "photos",
                !run.running,
            )
            ShrinkGroup(
                stringResource(R.string.sm_picture_title),
                stringResource(R.string.sm_picture_body),
                stringResource(R.string.sm_picture_pill),
                PillTone.Good,
                have.of(Shrink.Way.SCREENSHOT),
                ticks,
                "pictures",
                !run.running,
            )
            val videos = have.of(Shrink.Way.VIDEO)
            // Video ticks are enabled only while charging and no run is going, and the plug note
            // shows when there are videos but no charger.
            ShrinkGroup(
                stringResource(R.string.sm_video_title),
                stringResource(R.string.sm_video_body),
                stringResource(R.string.sm_video_pill),
                PillTone.Warn,
                videos,
                ticks,
                "videos",
                charging && !run.running,
                if (videos.isNotEmpty() && !charging) stringResource(R.string.sm_video_plug) else null,
            )
            if (videos.isNotEmpty() && !charging) {
                // Charging is not watched live; it is read again only on this tap, after a search
                // and at run start.
                OutlinedButton(
                    onClick = { charging = ShrinkWork.charging(context) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.sm_plugged)) }
            }
        }

        LeftAsTheyAre(have.skipped)

        // Videos only count as chosen while the phone is charging
        val chosen = have.items.filter {
            // For example, a ticked video is left out of the run while the phone is unplugged,
            // even though its tick is kept.
            ticks[it.seen.key] == true && (it.way != Shrink.Way.VIDEO || charging)
        }
        // One run takes at most 300 files
        val now = chosen.take(300)
        // The button shows whenever something was found but is enabled only when something counts
        // as chosen.
        if (have.items.isNotEmpty()) {
            Button(
                onClick = { asking = true },
                modifier = Modifier.fillMaxWidth().testTag("smaller-review"),
                enabled = now.isNotEmpty() && !run.running,
            ) {
                Text(stringResource(R.string.sm_review_button, now.size, UsageMeter.pretty(now.sumOf { it.seen.size })))
            }
        }

        // The dialog closes by itself if the chosen list becomes empty, such as after a new search
        // clears the ticks.
        if (asking && now.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = { asking = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            asking = false
                            start(now)
                        },
                        modifier = Modifier.testTag("smaller-go"),
                    ) { Text(stringResource(R.string.sm_go)) }
                },
                dismissButton = {
                    TextButton(onClick = { asking = false }) { Text(stringResource(R.string.sm_cancel)) }
                },
                title = { Text(stringResource(R.string.sm_review_title)) },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(
                                R.string.sm_review_all,
                                now.size,
                                UsageMeter.pretty(now.sumOf { it.seen.size }),
                                UsageMeter.pretty(now.sumOf { it.estimate }),
                            )
                        )
                        Text(stringResource(R.string.sm_review_keep))
                        Text(stringResource(R.string.sm_review_safe))
                        // Shown only when the cap cut the list: with 340 chosen, 300 go now and 40
                        // are named as left for later.
                        if (chosen.size > now.size) {
                            Text(stringResource(R.string.sm_review_cap, 300, chosen.size - now.size))
                        }
                    }
                },
            )
        }

        // The progress card shows the worker's text and fraction; Stop only sets the flag that the
        // loop checks before the next file.
        if (run.running) {
            Card(Modifier.fillMaxWidth().testTag("smaller-progress")) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(run.words)
                    BusyBar(run.part)
                    OutlinedButton(onClick = { run.stop = true }) { Text(stringResource(R.string.sm_stop)) }
                }
            }
        }

        // finishShrink sets finish when a run settles; its first line is drawn as the title.
        val lines = run.finish
        if (lines != null) {
            Card(Modifier.fillMaxWidth().testTag("smaller-finish").semantics { heading() }) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    lines.forEachIndexed { index, line ->
                        if (index == 0) {
                            Text(line, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                        } else {
                            Text(line, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }

        // A new search is not allowed while a run is going, because it would clear the ticks and
        // the list the run came from.
        OutlinedButton(
            onClick = { look() },
            modifier = Modifier.fillMaxWidth(),
            enabled = !run.running,
        ) { Text(stringResource(R.string.sm_look_again)) }
    }

    SmallHeading(stringResource(R.string.sm_record_title))
    // null means the history is still being read; an empty list means no run was ever kept.
    val runs = record
    if (runs == null) {
        Waiting(stringResource(R.string.storage_reading))
    } else if (runs.isEmpty()) {
        Text(stringResource(R.string.sm_record_none), color = quiet)
    } else {
        // The totals add up every recorded run: files by kind, sizes before and after, and the
        // bytes saved.
        val all = Shrink.total(runs)
        StatTiles(
            listOf(
                Triple(
                    stringResource(R.string.sm_record_files),
                    all.files.toString(),
                    stringResource(R.string.sm_record_kinds, all.photos, all.pictures, all.videos),
                ),
                Triple(
                    stringResource(R.string.sm_record_saved),
                    UsageMeter.pretty(all.saved),
                    stringResource(R.string.sm_record_before, UsageMeter.pretty(all.before), UsageMeter.pretty(all.after)),
                ),
            )
        )
        for (r in runs) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    // Each run's row shows when it happened and its file count, then its sizes and
                    // its count by kind.
                    Text(stringResource(R.string.sm_record_row, day(r.at), r.files), fontWeight = FontWeight.Medium)
                    Text(
                        stringResource(
                            R.string.sm_done_sizes,
                            UsageMeter.pretty(r.before),
                            UsageMeter.pretty(r.after),
                            UsageMeter.pretty(r.saved),
                        ),
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        stringResource(R.string.sm_record_kinds, r.photos, r.pictures, r.videos),
                        color = quiet,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/** Names, with their figures, the files left as they are and for what reason. */
@Composable
private fun LeftAsTheyAre(skipped: Map<Shrink.Skip, Int>) {
    // The reasons are listed in a fixed order and only those with a count above zero are kept: a
    // map holding only TINY to 3 gives a single line.
    val all = listOf(
        Shrink.Skip.FAVOURITE to R.string.sm_left_fav,
        Shrink.Skip.PROTECTED to R.string.sm_left_protected,
        Shrink.Skip.ALREADY_SMALL to R.string.sm_left_small,
        Shrink.Skip.TINY to R.string.sm_left_tiny,
        Shrink.Skip.TOO_BIG to R.string.sm_left_big,
        Shrink.Skip.SPECIAL to R.string.sm_left_special,
    ).filter { (skipped[it.first] ?: 0) > 0 }
    if (all.isEmpty()) return
    Card(Modifier.fillMaxWidth().testTag("smaller-left")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            all.forEach { (skip, line) -> Text(stringResource(line, skipped[skip] ?: 0)) }
        }
    }
}

/**
 * Draws one kind of found file as a titled card with a pill and one checkbox row per item; every
 * group writes into the same ticks map keyed by item.seen.key, and the group draws nothing when it
 * has no rows.
 */
@Composable
private fun ShrinkGroup(
    title: String,
    body: String,
    pill: String,
    pillTone: PillTone,
    rows: List<Shrink.Item>,
    ticked: SnapshotStateMap<String, Boolean>,
    tag: String,
    enabled: Boolean,
    extra: String? = null,
) {
    if (rows.isEmpty()) return
    val quiet = MaterialTheme.colorScheme.onSurfaceVariant
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.padding(16.dp).testTag(tag),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(title, fontWeight = FontWeight.SemiBold)
                Pill(pill, pillTone)
            }
            Text(body, color = quiet, style = MaterialTheme.typography.bodySmall)
            if (extra != null) {
                Text(extra, color = quiet, style = MaterialTheme.typography.bodySmall)
            }
            rows.forEach { item ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = ticked[item.seen.key] == true,
                        onCheckedChange = { ticked[item.seen.key] = it },
                        enabled = enabled,
                    )
                    // Only the file name is shown, not the folder; the weight pushes the size to
                    // the row's end.
                    Text(File(item.seen.path).name, Modifier.weight(1f))
                    Text(UsageMeter.pretty(item.seen.size), color = quiet)
                }
            }
        }
    }
}

/**
 * Returns an empty string for a zero or negative time; otherwise it gives day, short English
 * month, year and 24-hour time, in the default time zone that SimpleDateFormat uses.
 */
private fun day(at: Long): String {
    if (at <= 0L) return ""
    return SimpleDateFormat("d MMM yyyy, HH:mm", Locale.ENGLISH).format(Date(at))
}

// ShrinkPage's screen-on effect as the compiled page calls it (BoundArgDispatcher): the screen stays
// on while the run goes, and leaving clears the flag.
@Suppress("UNUSED_PARAMETER")
internal fun onShrinkScreenDispose(view: View, run: ShrinkRun, scope: DisposableScope): DisposableEffectResult {
    // Sets the flag from the run state at the time the effect runs; the returned result clears it
    // when the effect is disposed.
    view.keepScreenOn = run.running
    return DisposableEffectScope().onDispose { view.keepScreenOn = false }
}

// ShrinkPage's bin answer as the compiled page calls it (AppsScreenToggle), on the page's states:
// the same steps as finished(), then the search again after a run that went to the bin.
@Suppress("UNCHECKED_CAST")
internal fun onBinAnswered(
    scope: n30, made: qj1, context: Context, run: ShrinkRun, notes: qj1, record: qj1, looking: qj1,
    ticks: jg2, can: Shrink.Can, charging: qj1, found: qj1, answer: r3,
): unnamed.Unit {
    // The states arrive untyped and are cast to the types finishShrink expects; notes is read at
    // the moment the answer comes in, like finished() does on the page.
    @Suppress("UNCHECKED_CAST")
    finishShrink(
        scope, context, run, answer.resultCode == Activity.RESULT_OK, made as MutableState<List<Shrink.Made>>,
        notes.value as List<String>, record as MutableState<List<Shrink.Run>?>,
    ) {
        // The page's look(): a new search, so shrunk files drop out of the list.
        if (Licence.extras(context)) {
            // Writes the same states as the page's look(): the progress pair first, then the
            // ticks, charging, found and looking again once the sorted result is in.
            looking.value = 0 to 0
            scope.launch {
                val result = withContext(Dispatchers.IO) {
                    Shrink.sort(ShrinkWork.look(context) { seen, videos -> looking.value = seen to videos }, can, CleanScan.protectedFolders(context))
                }
                ticks.clear()
                charging.value = ShrinkWork.charging(context)
                found.value = result
                looking.value = null
            }
        }
    }
    return unnamed.Unit.INSTANCE
}

/**
 * The end of a shrink run once the bin question is answered: with the originals binned the run is
 * kept and recorded, else the copies are taken back; then the summary, and a new [look] after a
 * kept run.
 */
internal fun finishShrink(
    scope: CoroutineScope,
    context: Context,
    run: ShrinkRun,
    binOk: Boolean,
    made: MutableState<List<Shrink.Made>>,
    notes: List<String>,
    record: MutableState<List<Shrink.Run>?>,
    look: () -> Unit,
) {
    // The list is taken and cleared before the coroutine starts, so a second call finds it empty
    // and reports that nothing was shrunk.
    val done = made.value
    made.value = emptyList()
    scope.launch {
        val lines = ArrayList<String>()
        if (done.isEmpty()) {
            lines.add(context.getString(R.string.sm_done_none))
        } else if (!binOk) {
            // The originals were not moved to the bin, so the shrunk copies are taken back
            withContext(Dispatchers.IO) { ShrinkWork.undo(context, done) }
            lines.add(context.getString(R.string.sm_done_refused))
        } else {
            // The tally is stamped with the current time, and that stamp is what day() later shows
            // in the history row.
            val tally = Shrink.run(System.currentTimeMillis(), done)
            withContext(Dispatchers.IO) { ShrinkWork.keep(context, tally) }
            // The history is read again after the run is kept, so the record section shows the new
            // run.
            record.value = withContext(Dispatchers.IO) { ShrinkWork.record(context) }
            lines.add(context.getString(R.string.sm_done_title, tally.files))
            lines.add(
                context.getString(
                    R.string.sm_done_sizes,
                    UsageMeter.pretty(tally.before),
                    UsageMeter.pretty(tally.after),
                    UsageMeter.pretty(tally.saved),
                )
            )
            lines.add(context.getString(R.string.sm_done_bin))
        }
        // The run's notes come after the summary lines, so the first line stays the title of the
        // card.
        notes.toCollection(lines)
        // running and finish change together only after the work is done, so the progress card
        // stays until the summary replaces it.
        run.running = false
        run.finish = lines
        // A new search runs only after a kept run, so its shrunk files leave the list; after a
        // refusal or an empty run the old list stays.
        if (done.isNotEmpty() && binOk) {
            look()
        }
    }
}
