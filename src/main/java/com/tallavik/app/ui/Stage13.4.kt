package com.tallavik.app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
 * Stage 13 — the cleaner screens.
 *
 *   - [FavouriteNote]  how many favourites are kept out of the clean
 *   - [FinishCard]     what left the phone
 */

// ── Cleaning ──────────────────────────────────────────────────────────

@Composable
fun FavouriteNote(farFromLand: Int, known: Boolean) {
 // An unknown count wins over any number. A count of zero or below gets the none text.
 val text = if (!known) stringResource(R.string.cl_fav_unknown)
 else if (farFromLand > 0) stringResource(R.string.cl_fav_note, farFromLand)
 else stringResource(R.string.cl_fav_none)

 Row(
  Modifier
   .fillMaxWidth()
   .testTag("fav-note"),
  horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically,
 ) {
  // The check appears only in the case where the count text is shown.
  if (known && farFromLand > 0) {
   Icon(Icons.Default.Check, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
  }
  Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
 }
}

@Composable
private fun FavouriteRow(item: Clean.Item, from: String) {
    val yours = stringResource(R.string.cl_fav_row)
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .testTag("fav-row")
            .clearAndSetSemantics {
                // Name, label and source are spoken as one description, and the separate Texts are
                // hidden from accessibility.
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

@Composable
fun ExtraCleaningPage() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val ticks =
        remember { mutableStateMapOf<String, Boolean>() }
    var scan by remember {
        mutableStateOf<CleanScan.Extra?>(
            null
        )
    }
    // Read from Settings once per composition. A toggle updates both the state and the stored
    // setting.
    var advanced by remember { mutableStateOf(Settings.cleanAdvanced(context)) }
    var scanning by remember { mutableStateOf(true) }
    // Remembered once and used for every item's default tick on each rescan.
    val atSea = remember { Clean.atSea(context) }
    // The freed total covers all four lists, counted through ticks. It stays empty until the first
    // scan lands and is only shown once scanning is false.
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
        scanning = true
        scope.launch {
            val s = withContext(Dispatchers.IO) {
                CleanScan.scanExtra(context)
            }
            // Clear the ticks before refilling them, so paths from an earlier scan don't add to
            // the freed total.
            ticks.clear()
            for (item in s.installers + s.empty + s.screenshots + s.large) {
                ticks[item.path] = Clean.ticked(item, atSea)
            }
            // Assign scan only after the ticks are filled, so freed is never computed against a
            // half-built map. Setting scanning to false last swaps the loading text for the total.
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
            Switch(
                checked = advanced,
                onCheckedChange = {
                    advanced = it
                    Settings.setCleanAdvanced(context, it)
                },
            )
        }

        // Keyed on Unit, so the first scan runs once on entering composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            look()
        }

        Spacer(Modifier.height(8.dp))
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

// ── The finish ────────────────────────────────────────────────────────

/**
 * Everything a finish screen has to say, already in the words it will be shown in.
 */
data class Finish(
    val freed: Double,
    val lines: List<String>,
    val growsBack: Boolean,
)

/**
 * "Here's what left your phone."
 */
@Composable
private fun FinishCard(finish: Finish, calm: Boolean) {
    // A calm card starts fully shown; otherwise it grows and counts in once per finish.
    var shown by remember(finish) { mutableStateOf(calm) }
    /**
     * A calm card starts at full scale so nothing visibly grows. Otherwise it starts at 40% and
     * grows to 100%.
     */
    val grow = remember(finish) { Animatable(if (calm) 1f else .4f) }
    /**
     * Alpha for the lines. It is 0 until counted in, or already 1 when calm, so calm lines never
     * fade.
     */
    val count = remember(finish) { Animatable(if (calm) 1f else 0f) }
    /**
     * This is keyed on finish, so each new finish restarts the grow and count. Setting shown to
     * true triggers the enter transition. The grow runs in its own child coroutine alongside the
     * 700 ms count.
     */
    LaunchedEffect(finish) {
        shown = true
        if (!calm) {
            launch { grow.animateTo(1f) }
            count.animateTo(1f, tween(700))
        }
    }

    val freed = UsageMeter.pretty(finish.freed)
    val headline = stringResource(R.string.cl_done_title, freed)
    val growsBackText = stringResource(R.string.cl_grows_back)

    /**
     * One spoken string made of the headline, every line and, if set, the grows-back note. The
     * headline is never drawn in this card, so it exists here only for screen readers.
     */
    val announce = (listOf(headline) + finish.lines + (if (finish.growsBack) listOf(growsBackText) else emptyList()))
        .joinToString(" ")

    AnimatedVisibility(
        visible = shown,
        enter = if (calm) EnterTransition.None else fadeIn(tween(200)) + expandVertically(tween(200)),
    ) {
        // clearAndSetSemantics hides the child Texts from accessibility, so a screen reader hears
        // only the announce string.
        Column(
            Modifier
                .fillMaxWidth()
                .graphicsLayer { scaleX = grow.value; scaleY = grow.value }
                .clearAndSetSemantics { contentDescription = announce },
        ) {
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
