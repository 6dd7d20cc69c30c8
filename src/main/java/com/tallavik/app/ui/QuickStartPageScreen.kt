/*
 * Shows a quick start screen that scans the installed apps off the main thread, groups the
 * resulting rows by kind and applies one chosen action to every ticked id in a single edit. All
 * screen state is held in remembered values: tick drives the scan effect, rows and scanned hold
 * its outcome, picked holds the ticked ids, action holds the chosen action, and showOften and
 * showKept fold two sections. A null scan result shows a card that opens the usage access
 * settings, and coming back from those settings triggers a fresh scan. Staff mode disables
 * applying and hides the tick-all rows.
 */
@file:JvmName("QuickStartPageKt")

package com.tallavik.app.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.AppEntry
import com.tallavik.app.rules.QuickStart
import com.tallavik.app.rules.RuleBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Quick start: the installed apps by how they are used (QuickStartScan), the suggested ones ticked;
 * the ticked apps are blocked or set to only while open in one edit. Without usage access it asks
 * for it first.
 */
@Composable
fun QuickStartPage(book: RuleBook, apps: List<AppEntry>, staff: Boolean, onBack: () -> Unit, edit: EditRules) {
    val context = LocalContext.current
    // Each increment scans again (after the usage access settings).
    val tick = remember { mutableIntStateOf(0) }
    // Null both before the first scan and when the scan returns null, so scanned is what tells the
    // two cases apart.
    val rows = remember { mutableStateOf<List<QuickStart.Row>?>(null) }
    val scanned = remember { mutableStateOf(false) }
    val picked = remember { mutableStateOf<Set<String>>(emptySet()) }
    val action = remember { mutableStateOf(QuickStart.Action.BLOCK) }
    val showOften = remember { mutableStateOf(false) }
    val showKept = remember { mutableStateOf(false) }
    // Any return from the settings screen bumps tick, whatever its result code, and that restarts
    // the scan effect below.
    val settings = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { tick.intValue++ }
    LaunchedEffect(tick.intValue) {
        // The scan runs on the IO dispatcher, and a change of tick cancels and restarts the
        // effect.
        val found = withContext(Dispatchers.IO) { quickStartFound(context, book)(this) }
        rows.value = found
        // Each scan replaces the user's ticks with the rows' suggested ones; for example, row A
        // ticked and row B not gives {A}.
        picked.value = found.orEmpty().filter { it.ticked }.map { it.input.id }.toSet()
        scanned.value = true
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
        }
        Text(stringResource(R.string.qs_title), style = MaterialTheme.typography.titleLarge)
    }
    val list = rows.value
    // Only the first scan shows the reading line, because scanned stays true afterwards and a
    // rescan keeps the old list visible until its result arrives.
    if (!scanned.value) {
        Text(stringResource(R.string.qs_reading))
        return
    }
    if (list == null) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(stringResource(R.string.qs_access_title), style = MaterialTheme.typography.titleSmall)
                Text(stringResource(R.string.qs_access_body))
                TextButton(onClick = { settings.launch(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)) }) {
                    Text(stringResource(R.string.in_use_open_settings))
                }
            }
        }
        return
    }
    // Looks up entries by id for the row items; a row whose id is absent from apps finds nothing
    // here.
    val byId = apps.associateBy { it.id }
    val chosen = picked.value
    val count = chosen.size
    // The count serves both as the plural quantity and as the number filled into the text, so
    // three picked ids select the plural form for three and show that number.
    val doneLine = if (action.value == QuickStart.Action.BLOCK) pluralStringResource(R.plurals.qs_done_block, count, count)
    else pluralStringResource(R.plurals.qs_done_open, count, count)
    // The ids are captured from this composition while the action is read at click time; then edit
    // receives doneLine with the rule change, and the page closes.
    Button(onClick = {
        val ids = chosen
        val how = action.value
        edit(doneLine) { QuickStart.apply(it, ids, how) }
        onBack()
    }, enabled = !staff && count > 0, modifier = Modifier.fillMaxWidth()) {
        Text(pluralStringResource(R.plurals.qs_apply, count, count))
    }
    // The list is lazy, so it gets a bounded height inside the scrolling page.
    LazyColumn(Modifier.fillMaxWidth().heightIn(max = 600.dp)) {
        item { QuickStartListContent(list, staff, action) }
        // Sections follow the declaration order of QuickStart.Kind, and a kind with no rows gets
        // no header at all.
        for (kind in QuickStart.Kind.entries) {
            val part = list.filter { it.kind == kind }
            if (part.isEmpty()) continue
            // Only OFTEN and KEPT can fold, and both start folded because their show flags begin
            // false; every other kind stays open.
            val folded = when (kind) {
                QuickStart.Kind.OFTEN -> !showOften.value
                QuickStart.Kind.KEPT -> !showKept.value
                else -> false
            }
            item { QuickStartSectionContent(kind, part, showOften, showKept, folded) }
            // A folded section keeps just its header, with no tick-all and no rows.
            if (folded) continue
            val canTick = part.filter { it.tickable }.map { it.input.id }
            // The tick-all row appears only when more than one row can be ticked, so a section
            // with a single tickable row shows none.
            if (!staff && canTick.size > 1) item { QuickStartTickContent(canTick, picked, kind, chosen) }
            val rowItem = QuickRowItem(part, byId, chosen, staff, picked)
            // Adds one lazy item for each row, with index pointing into part.
            items(part.size) { index -> rowItem(this, index) }
        }
    }
}
