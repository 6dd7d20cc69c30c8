/*
 * Composes the Clean home card: a ring with matching text for used and free storage, and a button
 * that starts one clean of the app's own cache through cleanOwnFiles. Storage figures are read on
 * composition and again whenever the tick counter changes, and the clean is handed that counter.
 * The shared CleanRun decides whether the button is enabled and feeds the progress and finish area
 * below it.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.look.LocalTones
import com.tallavik.app.shield.Storage
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.launch

/**
 * The Clean section's home: how full the storage is, as the home ring with its words, and one
 * quick clean of this app's own temporary files, recorded in the clean history when it frees
 * anything.
 */
@Composable
fun CleanHome() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val tones = LocalTones.current
    val run = remember { CleanRun() }
    // Changing this key makes the two storage reads below run again; it is passed to
    // cleanOwnFiles.
    val tick = remember { mutableIntStateOf(0) }
    val (free, total) = remember(tick.intValue) { Storage.space(context) }
    val own = remember(tick.intValue) { Storage.ownCache(context) }
    // Percent used; unknown space draws an empty ring.
    val used = if (free >= 0L && total > 0L) (total - free) * 100f / total else 0f
    // Both sizes are clamped at zero; the same string serves as the visible text and as the ring's
    // spoken description.
    val words = stringResource(R.string.cl_space_ring) + ": " +
        UsageMeter.pretty((total - free).coerceAtLeast(0L)) + " " + stringResource(R.string.cl_space_used) + ", " +
        UsageMeter.pretty(free.coerceAtLeast(0L)) + " " + stringResource(R.string.cl_space_free)
    // Read here during composition because stringResource cannot be called inside the onClick
    // lambda.
    val nothing = stringResource(R.string.cl_quick_nothing)
    val step = stringResource(R.string.cl_step_own)
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Canvas(Modifier.size(64.dp).semantics { contentDescription = words }) { drawScoreRing(this, tones, used) }
                Text(words, Modifier.weight(1f))
            }
            Text(stringResource(R.string.cl_quick_title), fontWeight = FontWeight.SemiBold)
            Text(
                stringResource(R.string.cl_review_own, UsageMeter.pretty(own)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Disabled when there is nothing to clean or a pass is already running, so a second
            // clean cannot start on top of the first.
            Button(
                onClick = {
                    run.start(step, 1)
                    scope.launch(block = cleanOwnFiles(run, nothing, context, tick))
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = own > 0L && !run.running,
            ) { Text(stringResource(R.string.cl_clean_now)) }
            // Shows progress or the result card from the same run the button starts.
            CleanProgressAndFinish(run)
        }
    }
}
