package com.tallavik.app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Clean
import com.tallavik.app.shield.CleanScan
import com.tallavik.app.shield.Settings
import com.tallavik.app.usage.UsageMeter
import kotlinx.coroutines.launch

// Stage 13 - extra cleaning (outside the app, with the All files access it needs).

// A pill telling whether the cleaning work is free or costs something.
@Composable
fun CostPill(free: Boolean) {
    // Free shows the good tone; anything else shows the warning tone.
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
    // Read once; only the settings-screen result callback refreshes it.
    var allFiles by remember { mutableStateOf(CleanScan.allFiles()) }
    // Remembered, so a change of this setting is not seen until the screen is recreated.
    val atSea = remember { Settings.atSea(context) }
    var advanced by remember { mutableStateOf(Settings.cleanAdvanced(context)) }
    var extra by remember { mutableStateOf<CleanScan.Extra?>(null) }
    var scanning by remember { mutableStateOf(false) }
    // Key is the item path; a missing key counts as not ticked.
    val ticks = remember { SnapshotStateMap<String, Boolean>() }
    val run = remember { CleanRun() }
    var note by remember { mutableStateOf("") }

    // Runs a fresh scan for clutter outside the app.
    fun look() {
        scope.launch {
            scanning = true
            // Ticks are keyed by path, so they are dropped before each scan to keep old choices
            // off a new result.
            ticks.clear()
            extra = CleanScan.extra(context, atSea)
            scanning = false
        }
    }

    // Resolved during composition because stringResource cannot be called from the result or click
    // callbacks that use it.
    val cannotOpenScreen = stringResource(R.string.storage_no_screen)
    // Coming back from the settings screen re-reads the All files access.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        allFiles = CleanScan.allFiles()
    }
    val soft = MaterialTheme.colorScheme.onSurfaceVariant

    Text(stringResource(R.string.cl_extra_intro), color = soft)
    // This early return also hides the note and the advanced switch.
    if (!CleanScan.canExtra()) {
        Tile(stringResource(R.string.cl_old_android_title), stringResource(R.string.cl_old_android_body))
        return
    }
    if (atSea) {
        AtSeaNote(true)
    }

    if (!allFiles) {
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
        // Copied to a local because a delegated state var cannot be smart-cast, so the null check
        // below would not narrow it.
        val found = extra
        if (scanning) {
            Waiting(stringResource(R.string.cl_scanning))
        } else if (found == null) {
            Button(onClick = { look() }, modifier = Modifier.fillMaxWidth().testTag("clean-look")) {
                Text(stringResource(R.string.cl_look))
            }
        } else {
            // Resolved here for the same reason: the label lambda below runs outside a composable
            // scope.
            val installed = stringResource(R.string.cl_installer_done)
            val notInstalled = stringResource(R.string.cl_installer_not)
            AmountBars(
                stringResource(R.string.sum_clean_found),
                listOf(
                    stringResource(R.string.cl_kind_installers) to found.installers.sumOf { it.size },
                    stringResource(R.string.cl_kind_screenshots) to found.screenshots.sumOf { it.size },
                    stringResource(R.string.cl_kind_large) to found.large.sumOf { it.size },
                ),
                "clean-found",
            ) { UsageMeter.pretty(it) }
            // Only screenshots and large files count towards favourites; installers and folders do
            // not.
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
            // Resolved here for the same reason: the click handler's coroutine cannot call
            // stringResource.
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
            // After the run the screen scans again, which also clears the ticks.
            CleanFlow(ticked, run) { look() }
            // Disabled while a run is going so a rescan cannot swap the list under it.
            OutlinedButton(
                enabled = !run.running,
                modifier = Modifier.fillMaxWidth(),
                onClick = { look() },
            ) {
                Text(stringResource(R.string.cl_rescan))
            }
        }
    }

    if (note.isNotEmpty()) {
        Text(note)
    }
    SmallHeading(stringResource(R.string.cl_advanced_title))
    // The whole row toggles, with a 48 dp minimum height for touch. The choice is saved at once.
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
        // A null handler leaves clicks to the row, so one tap toggles only once.
        Switch(checked = advanced, onCheckedChange = null)
    }
    if (advanced) {
        AllCachesCard(atSea, allFiles)
    }
}
