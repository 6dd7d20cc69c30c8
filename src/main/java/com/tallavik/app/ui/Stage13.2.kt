package com.tallavik.app.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    var plan by remember { mutableStateOf<CleanScan.Plan?>(null) }
    var asking by remember { mutableStateOf(false) }
    var freed by remember { mutableLongStateOf(0L) }
    var ownIncluded by remember { mutableStateOf(false) }

    // Records the pass in the history, hands the result to the run and closes the review.
    fun finish(p: CleanScan.Plan, binned: Boolean) {
        val binnedBytes = if (binned) p.trashBytes else 0L
        // Example: 2 folders, 3 plain, 4 bin items accepted and own temp included gives 2 + 3 + 4
        // + 1 = 10. Bin items count only when the request was accepted.
        val count = p.folders.size + p.plain.size + (if (binned) p.trash.size else 0) + (if (ownIncluded) 1 else 0)
        val lines = ArrayList<String>()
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
        // Snapshot taken before the record is launched on the IO dispatcher, so the history entry
        // and the finish card carry the same freed value.
        val freedNow = freed
        // OWN_TEMP is listed first only when own bytes were part of this pass.
        val kinds = if (ownIncluded) listOf(Clean.Kind.OWN_TEMP) + p.kinds else p.kinds
        scope.launch(Dispatchers.IO) {
            CleanScan.record(
                context,
                Clean.Entry(System.currentTimeMillis(), freedNow, binnedBytes, count, kinds),
            )
        }
        // The run gets its result before the plan is cleared and the caller is told the review is
        // closed.
        run.end(Finish(freedNow, binnedBytes, lines))
        ownIncluded = false
        plan = null
        onFinished()
    }

    // The result handler reads plan, which stays set from the confirm click until finish clears
    // it. Only RESULT_OK counts the bin items as binned; a cancelled or refused request finishes
    // with nothing binned. A null plan means the result is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val p = plan
        if (p != null) finish(p, result.resultCode == android.app.Activity.RESULT_OK)
    }

    val review = Clean.review(chosen)
    val allCount = review.count + (if (own > 0L) 1 else 0)
    val allBytes = review.bytes + own
    // && binds tighter than ||, so this is false either when nothing is chosen and own is zero or
    // less, or while a pass is running.
    val ready = !(chosen.isEmpty() && own <= 0L || run.running)

    // Keyed on askNow, so each new value opens the review once. Zero never asks, and a request
    // that arrives while not ready is dropped rather than queued.
    LaunchedEffect(askNow) {
        if (askNow > 0 && ready) {
            plan = withContext(Dispatchers.IO) { CleanScan.plan(context, chosen) }
            asking = true
        }
    }

    Button(
        onClick = {
            scope.launch {
                plan = withContext(Dispatchers.IO) { CleanScan.plan(context, chosen) }
                asking = true
            }
        },
        modifier = Modifier.fillMaxWidth().testTag("clean-review"),
        enabled = ready,
    ) {
        Text(stringResource(R.string.cl_review_button, allCount, UsageMeter.pretty(allBytes)))
    }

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
                        // The plain clean runs first. The bin request comes after it, and when
                        // there is nothing to bin (null request) the pass finishes at once with
                        // binned false.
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
                    if (p.download > 0L) {
                        Text(costWords(p.download))
                    }
                }
            },
        )
    }

    CleanProgressAndFinish(run)
}

@Composable
fun CleanProgressAndFinish(run: CleanRun) {
    // Progress meter while a pass is running, with a Stop button.
    if (run.running) {
        val total = run.total
        // With no known total, an endless linear sweep stands in for the fraction.
        val frac = if (total > 0) run.frac.toFloat() else cleanTransition()
        CleanProgress(frac, onStop = run::cancel)
        Text(
            run.message.ifBlank {
                stringResource(
                    if (run.deleting) R.string.cl_deleting else R.string.cl_working,
                )
            },
            color = EagleTheme.textSecondary,
        )
    }

    // The card for the last finished pass.
    val finish = run.last
    // Hidden while a pass runs, so the progress meter and the card never show together.
    if (finish != null && !run.running) {
        EagleCard {
            Text(
                stringResource(R.string.cl_where_to, CleanRun.receipt(finish)),
                fontWeight = FontWeight.Medium,
            )
            Text(stringResource(R.string.cl_where), color = EagleTheme.textSecondary)
            HintCard(stringResource(R.string.onb_locate_hint))
            if (cleanHasFailures(finish)) {
                FailureSummary(finish)
            }
            if (finish.gate) {
                Text(
                    stringResource(R.string.cl_gate, finish.protected),
                    color = EagleTheme.textSecondary,
                )
            }
            Button(
                onClick = { run.acknowledgeClean() },
                modifier = Modifier.fillMaxWidth(),
            ) {
                val byes = listOf(
                    R.string.cl_bye_1,
                    R.string.cl_bye_2,
                    R.string.cl_bye_3,
                    R.string.cl_bye_4,
                    R.string.cl_bye_5,
                )
                // Picked once and remembered, so the label stays the same across recompositions
                // while the card is shown.
                val pos by remember { mutableIntStateOf(cleanByePosition(byes.size)) }
                Text(
                    stringResource(byes[pos]),
                )
            }
        }
    }
}

@Composable
private fun cleanTransition(): Float {
    val t = rememberInfiniteTransition(label = "clean-indet")
    val x by t.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(CleanUi.INDET_SWEEP_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "clean-indet-x",
    )
    return x
}

/**
 * Words for a download cost: a restore note up to 512 MiB, above that the
 * size rounded up to whole GiB.
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun costWords(albumArtBytes: Long): String {
    // Exactly 512 MiB still gets the restore note.
    if (albumArtBytes <= 512L * 1024 * 1024) return stringResource(R.string.cl_cost_restore)
    // Rounds up to whole GiB. For example, 600 MiB gives 1, and 1 GiB plus one byte gives 2.
    val gb = (albumArtBytes + (1L shl 30) - 1L) / (1L shl 30)
    return stringResource(R.string.cl_cost, gb)
}

/**
 * The summary after a finished pass that skipped items: how many were skipped
 * and, when access was denied, how to see them.
 */
@Composable
private fun FailureSummary(f: Finish) {
    // Either denial reason switches to the partial wording and the extra hint.
    val denied = f.skipped.any {
        it.reason == SkipReason.PERMISSION_DENIED || it.reason == SkipReason.DENIED
    }
    Text(
        if (denied) {
            stringResource(R.string.cl_done_partial, f.skipped.size)
        } else {
            stringResource(R.string.cl_done_some_skipped, f.skipped.size)
        },
        color = EagleTheme.textSecondary,
    )
    if (denied) {
        Text(
            stringResource(R.string.cl_done_how_skipped),
            color = EagleTheme.textSecondary,
        )
    }
}

/**
 * Number of raw mock entries visible in a group. The header count uses the
 * same stream, so the two can never disagree.
 */
private fun visibleRawCount(
    g: KeptGroup,
    protectedIds: Set<String>,
    detail: Boolean,
): Int {
    val src = KeepModel.blindStream(g, protectedIds)
    // Outside detail mode the count is capped at the collapsed size. A group smaller than the cap
    // shows all its entries.
    return if (detail || src.size <= MockConst.COLLAPSED_VISIBLE) src.size else MockConst.COLLAPSED_VISIBLE
}
