package com.tallavik.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.shield.Fleet
import com.tallavik.app.shield.FrontApp
import com.tallavik.app.shield.Modes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starting plan for quiet time: 22:00 to 06:00 every day, social apps. */
private val QUIET_START = Quiet(
    on = false,
    windows = listOf(QuietWindow(1320, 360, (1..7).toSet())),
    groups = setOf("social"),
    extra = true,
)

/** The quiet face, and the same face in study shoes. */
@Composable
fun QuietPage(book: RuleBook?, studyMode: Boolean = false, edit: (Boolean, Quiet) -> Unit) {
    val ctx = LocalContext.current
    val modes by Modes.state.collectAsState()
    val asStaff = staffDevice()
    val admin = Fleet.state.collectAsState().value.admin

    var note by rememberSaveable { mutableStateOf("") }
    var editingWindow by remember { mutableStateOf<Int?>(null) }
    var editingApps by remember { mutableStateOf(false) }
    var editingKeep by remember { mutableStateOf(false) }
    var limitText by rememberSaveable { mutableStateOf("") }
    var names by remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Runs once while the page stays shown. Labels load off the main thread, and until they arrive
    // the keep list shows raw package names.
    LaunchedEffect(Unit) {
        names = withContext(Dispatchers.IO) {
            val pm = ctx.packageManager
            pm.getInstalledApplications(0).associate { it.packageName to pm.getApplicationLabel(it).toString() }
        }
    }
    val sites = rememberSites()
    var replan by rememberSaveable { mutableStateOf(false) }

    Soft(stringResource(if (studyMode) R.string.study_intro else R.string.quiet_intro))

    // The state above is declared before this return, so typed text and the plan flag are kept
    // while the rule book loads.
    if (book == null) {
        Waiting(stringResource(R.string.loading_apps))
        return
    }

    if (asStaff) StaffNote()

    val base = if (studyMode) book.study else book.quiet
    // With no saved plan, the page works on the starting plan. Staff, who never see the wizard,
    // see that plan read-only.
    val q = base ?: if (studyMode) studyStart(sites) else QUIET_START
    val fallbackName = stringResource(if (studyMode) R.string.plan_default_study else R.string.plan_default_quiet)

    // No saved plan yet, or the user asked to plan again: show the wizard instead of the page.
    if (!asStaff && (base == null || replan)) {
        // A cancel action is given only when a saved plan exists. On first setup there is nothing
        // to return to, so it is null.
        PlanWizard(
            studyMode,
            sites,
            q,
            book,
            if (base != null) {
                { replan = false }
            } else null,
        ) { plan ->
            replan = false
            note = ""
            // A blank name is replaced with the default name for this mode before saving, so the
            // switch card always has a title.
            edit(studyMode, if (plan.name.isBlank()) plan.copy(name = fallbackName) else plan)
        }
        return
    }

    SwitchCard(
        if (q.name.isBlank()) fallbackName else q.name,
        if (q.why.isBlank()) stringResource(R.string.quiet_switch_body) else q.why,
        q.on,
        asStaff,
    ) { on ->
        note = ""
        edit(studyMode, q.copy(on = on))
    }
    // A value above zero is the time the mode stays active until. Zero means it is not active now.
    val until = if (studyMode) modes.studyUntil else modes.quietUntil
    if (q.on) {
        Text(
            if (until > 0L) stringResource(R.string.quiet_now, clockOf(until))
            else stringResource(R.string.quiet_not_now),
            fontWeight = FontWeight.Bold,
        )
    }

    if (!asStaff) {
        OutlinedButton(onClick = { replan = true }, modifier = Modifier.fillMaxWidth()) {
            Text("Change plan")
        }
        PlanNameSection(q) { renamed ->
            note = ""
            edit(studyMode, renamed)
        }
    }

    Head(stringResource(R.string.quiet_times))
    if (q.windows.isEmpty()) Soft(stringResource(R.string.quiet_no_times))
    q.windows.forEachIndexed { index, window ->
        Card(modifier = Modifier.fillMaxWidth()) {
            val (start, end) = window
            Row(
                Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Window times are minutes from midnight. For example, 1320 shows as 22:00 and 360
                // as 06:00.
                Text(
                    "%02d:%02d – %02d:%02d".format(start / 60, start % 60, end / 60, end % 60),
                    Modifier.weight(1f),
                )
                if (!asStaff) {
                    TextButton(onClick = { editingWindow = index }) { Text("Edit") }
                    TextButton(onClick = {
                        note = ""
                        edit(studyMode, q.copy(windows = q.windows.filterIndexed { i, _ -> i != index }))
                    }) { Text("Remove") }
                }
            }
        }
    }
    if (!asStaff) {
        OutlinedButton(
            onClick = {
                note = ""
                // A new time is edited at an index past the end of the list.
                editingWindow = q.windows.size
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Add time")
        }
    }

    Head(stringResource(R.string.quiet_what))
    SwitchCard(
        stringResource(R.string.quiet_all),
        stringResource(R.string.quiet_all_body),
        q.all,
        asStaff,
    ) { all ->
        note = ""
        edit(studyMode, q.copy(all = all))
    }
    if (!q.all) {
        // The "system" group is never offered as a choice here.
        AppGroup.entries.filter { it.key != "system" }.forEach { group ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(group.label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                Checkbox(
                    checked = group.key in q.groups,
                    onCheckedChange = { checked ->
                        note = ""
                        val next = if (checked) q.groups + group.key else q.groups - group.key
                        edit(studyMode, q.copy(groups = next))
                    },
                    modifier = Modifier.clearAndSetSemantics { contentDescription = group.label },
                    enabled = !asStaff,
                )
            }
        }
        Soft(stringResource(R.string.quiet_apps_count, q.apps.size))
        if (!asStaff) {
            OutlinedButton(onClick = { editingApps = true }, modifier = Modifier.fillMaxWidth()) {
                Text("Choose apps")
            }
        }
        // Without "all", no groups and no apps means nothing is covered, so the user is told.
        if (q.groups.isEmpty() && q.apps.isEmpty()) {
            Text(stringResource(R.string.quiet_nothing_chosen))
        }
    }

    Head(stringResource(R.string.quiet_keep))
    Soft(stringResource(R.string.quiet_keep_body))
    if (q.keep.isNotEmpty()) {
        // Names are sorted by label, so the order can change once labels finish loading.
        Text(q.keep.map { names[it] ?: it }.sorted().joinToString(", "))
    }
    if (!asStaff) {
        OutlinedButton(onClick = { editingKeep = true }, modifier = Modifier.fillMaxWidth()) {
            Text("Choose apps to keep")
        }
    }

    // This is the only edit that sets a message instead of clearing it.
    SitesSection(q, sites, asStaff, modes.privateDns) { message, changed ->
        note = message
        edit(studyMode, changed)
    }

    // Study mode has no limit section, so the message is shown here. Otherwise it appears under
    // the limit field.
    if (studyMode) {
        if (note.isNotEmpty()) {
            Text(note)
        }
    } else {
        Head(stringResource(R.string.quiet_limit))
        Soft(stringResource(R.string.quiet_limit_body))
        // A limit of 0 means no daily limit. "Clear" stores 0, and the usage line and "Clear"
        // appear only above 0.
        if (q.limitMin > 0) {
            Text(stringResource(R.string.quiet_limit_now, q.limitMin, modes.quietUsedMin))
            // Counting minutes needs front-app access. Without it the limit can be set but usage
            // is not measured.
            if (!FrontApp.allowed(ctx)) Text(stringResource(R.string.quiet_limit_needs_access))
        }
        if (!asStaff) {
            OutlinedTextField(
                value = limitText,
                onValueChange = {
                    limitText = it
                    note = ""
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Minutes a day") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Text that is not a number, or is zero or negative, is ignored. The field keeps
                // the text so it can be corrected.
                Button(onClick = {
                    val minutes = limitText.trim().toIntOrNull()
                    if (minutes != null && minutes > 0) {
                        note = ""
                        limitText = ""
                        edit(studyMode, q.copy(limitMin = minutes))
                    }
                }) {
                    Text("Set")
                }
                if (q.limitMin > 0) {
                    TextButton(onClick = {
                        note = ""
                        edit(studyMode, q.copy(limitMin = 0))
                    }) {
                        Text("Clear")
                    }
                }
            }
        }
        if (note.isNotEmpty()) {
            Text(note)
        }
        SwitchCard(
            stringResource(R.string.quiet_extra),
            stringResource(R.string.quiet_extra_body),
            q.extra,
            asStaff,
        ) { extra ->
            note = ""
            edit(studyMode, q.copy(extra = extra))
        }
    }

    // Only the admin sees this switch. It is not given the staff flag, so it stays editable.
    if (admin) {
        SwitchCard(
            stringResource(R.string.quiet_self),
            stringResource(R.string.quiet_self_body),
            q.self,
        ) { self ->
            note = ""
            edit(studyMode, q.copy(self = self))
        }
    }

    Soft("${stringResource(R.string.more_agreed_body)} ${stringResource(R.string.more_agreed)}.")

    val windowIndex = editingWindow
    if (windowIndex != null) {
        // An index equal to the list size (from "Add time") gives null, and the new window is
        // appended. Any other index replaces that window in place.
        val window = q.windows.getOrNull(windowIndex)
        TimeDialog(window, { editingWindow = null }) { changed ->
            editingWindow = null
            note = ""
            val windows = if (window == null) {
                q.windows + changed
            } else {
                q.windows.toMutableList().also { it[windowIndex] = changed }
            }
            edit(studyMode, q.copy(windows = windows))
        }
    }
    // The picked apps are saved through onDone. The trailing lambda only closes the dialog.
    if (editingApps) {
        AppsDialog(
            book,
            q.apps,
            names,
            onDone = { picked, _ ->
                note = ""
                edit(studyMode, q.copy(apps = picked))
            },
        ) {
            editingApps = false
        }
    }
    if (editingKeep) {
        AppsDialog(
            book,
            q.keep,
            names,
            stringResource(R.string.quiet_keep),
            { picked, _ ->
                note = ""
                edit(studyMode, q.copy(keep = picked))
            },
        ) {
            editingKeep = false
        }
    }
}
