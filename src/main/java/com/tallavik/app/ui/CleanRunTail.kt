// The second half of the first commit's Stage13.2.kt (after CleanFlow) and the second
// ExtraCleaningPage and Finish of its Stage13.4.kt: another version of the clean finish, written
// against names that exist nowhere in this app (EagleCard, CleanUi, KeepModel, ...). Stage13.kt and
// Finish.kt hold the versions the app uses; this file is kept as it came and is not built.
package com.tallavik.app.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws a meter with status words while a pass runs, and, once no pass runs, the card for
 * run.last; the two never show together because one needs run.running and the other needs it
 * false.
 */
@Composable
fun CleanProgressAndFinish(run: CleanRun) {
    // Progress meter while a pass is running, with a Stop button.
    if (run.running) {
        val total = run.total
        // A positive total shows the real fraction; a total of zero or less falls back to the
        // looping 0-to-1 sweep from cleanTransition, so the meter still moves.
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
    // Needs both a last finish and no running pass, so starting a new pass hides the previous card
    // until that pass ends.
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
                // The index is picked once and remembered, so the label stays put on
                // recomposition; cleanByePosition must return 0 to byes.size - 1 (0 to 4 here) or
                // byes[pos] throws.
                val pos by remember { mutableIntStateOf(cleanByePosition(byes.size)) }
                Text(
                    stringResource(byes[pos]),
                )
            }
        }
    }
}

/**
 * Returns a float that climbs linearly from 0 to 1 over CleanUi.INDET_SWEEP_MS, then jumps back to
 * 0 and repeats for as long as the caller keeps it in composition.
 */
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
    if (albumArtBytes <= 512L * 1024 * 1024) return stringResource(R.string.cl_cost_restore)
    // Rounds up to whole GiB by adding 2^30 - 1 before dividing: 600 MiB (629,145,600 bytes) gives
    // 1, 1.5 GiB (1,610,612,736 bytes) gives 2, and exactly 512 MiB still takes the restore note.
    val gb = (albumArtBytes + (1L shl 30) - 1L) / (1L shl 30)
    return stringResource(R.string.cl_cost, gb)
}

/**
 * The summary after a finished pass that skipped items: how many were skipped
 * and, when access was denied, how to see them.
 */
@Composable
private fun FailureSummary(f: Finish) {
    // For example, three skipped items with one DENIED give cl_done_partial with 3 plus the how-to
    // line, while three with other reasons give cl_done_some_skipped with 3 and nothing more.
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
    // Outside detail the count is capped at MockConst.COLLAPSED_VISIBLE: a stream longer than the
    // cap reports the cap, a shorter or equal one reports its own size, and detail reports the
    // full size.
    return if (detail || src.size <= MockConst.COLLAPSED_VISIBLE) src.size else MockConst.COLLAPSED_VISIBLE
}

/**
 * Scans for extra items on entry, ticks each by its default and shows the bytes the ticked ones
 * would free; tapping the body rescans once the current scan is done, and the header switch stores
 * the advanced setting.
 */
@Composable
fun ExtraCleaningPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val ticks =
        remember { mutableStateMapOf<String, Boolean>() }
    // Stays null until the first scan returns, which keeps freed an empty string until then.
    var scan by remember {
        mutableStateOf<CleanScan.Extra?>(
            null
        )
    }
    var advanced by remember { mutableStateOf(Settings.cleanAdvanced(context)) }
    // Starts true so the loading line shows and taps are ignored before the first scan is
    // launched.
    var scanning by remember { mutableStateOf(true) }
    val atSea = remember { Clean.atSea(context) }
    // Passes all four kinds of found items together with the tick map to Clean.totalBytes and
    // formats the result with UsageMeter.pretty.
    val freed = scan?.let {
        UsageMeter.pretty(
            Clean.totalBytes(
                it.installers + it.empty + it.screenshots + it.large,
                ticks,
            )
        )
    } ?: ""

    // Scans off the main thread, then ticks every found item by its default.
    fun look() {
        // Raised before the launch so a tap cannot start a second scan while this one runs.
        scanning = true
        scope.launch {
            // Only the scan runs on the IO dispatcher; the rest of the coroutine resumes in the
            // scope's own context.
            val s = withContext(Dispatchers.IO) {
                CleanScan.scanExtra(context)
            }
            // Cleared before refilling, so paths from an earlier scan that are no longer found
            // drop out of the ticks and the total.
            ticks.clear()
            for (item in s.installers + s.empty + s.screenshots + s.large) {
                ticks[item.path] = Clean.ticked(item, atSea)
            }
            // Set only after the ticks are filled, so freed for the new scan is computed with
            // every tick present; lowering scanning last re-enables taps.
            scan = s
            scanning = false
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.cl_extra_title),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // A flip updates the shown state and writes the same value to Settings, so the next
            // opening of the page starts from it.
            Switch(
                checked = advanced,
                onCheckedChange = {
                    advanced = it
                    Settings.setCleanAdvanced(context, it)
                },
            )
        }

        // Keyed on Unit, so it calls look once when the page enters composition; later scans come
        // only from taps on the body.
        LaunchedEffect(Unit) {
            look()
        }

        Spacer(Modifier.height(8.dp))
        // A tap anywhere in the body rescans; the click is off while scanning.
        Column(
            Modifier
                .fillMaxSize()
                .clickable(enabled = !scanning) { look() },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Quiet glyph instead of a spinner.
            EagleVector(size = 54.dp, tint = MaterialTheme.colorScheme.secondary)
            Spacer(Modifier.height(12.dp))
            Text(
                if (scanning) stringResource(R.string.cl_extra_loading)
                else stringResource(R.string.cl_extra_freed, freed),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}


/**
 * Everything a finish screen has to say, already in the words it will be shown in.
 */
data class Finish(
    val freed: Double,
    val lines: List<String>,
    val growsBack: Boolean,
)
