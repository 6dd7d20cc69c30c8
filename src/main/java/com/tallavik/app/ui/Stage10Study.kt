/*
 * Compose screens for building and editing a quiet or study plan. Each screen keeps its drafts in
 * remembered state and hands a changed `Quiet` copy back through a callback (`onSave`, `onDone` or
 * `save`), so nothing here stores a plan itself. `PlanWizard` collects who the plan is for, a
 * name, a time window and what goes quiet over five pages, and builds the plan only on its last
 * page. `SitesSection` edits the plan's blocked and kept hosts against a `Sites` catalog, which
 * `rememberSites` reads once from the app's assets.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Quiet
import com.tallavik.app.rules.QuietWindow
import com.tallavik.app.rules.RuleBook
import com.tallavik.app.rules.Sites

/**
 * Used only in the "step n of m" label. The wizard's pages are the `when` branches 0 to 4, and
 * page 4 is the one with the finish button, so changing this number does not add or remove pages.
 */
private const val WIZARD_STEPS = 5

@Composable
fun AgreedPage(familyMade: Boolean = true, tier: Int = 0, onReplay: () -> Unit = {}) {
    Soft(stringResource(R.string.more_agreed_body))
    PinSection()
    TrialLine(tier)
    if (familyMade) TogetherSection() else FamilyGate(onReplay)
}


@Composable
private fun PickRow(summary: String, on: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(summary, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Switch(
            checked = on,
            onCheckedChange = onChange,
            modifier = Modifier.semantics { contentDescription = summary },
        )
    }
}

@Composable
fun PlanNameSection(q: Quiet, onSave: (Quiet) -> Unit) {
    // Both drafts are keyed on the stored value, so a new `q.name` or `q.why` from outside resets
    // the draft; otherwise the draft survives recomposition and configuration changes.
    var name by rememberSaveable(q.name) { mutableStateOf(q.name) }
    var why by rememberSaveable(q.why) { mutableStateOf(q.why) }
    Head(stringResource(R.string.plan_name_title))
    OutlinedTextField(
        value = name,
        onValueChange = { name = it.take(30) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.plan_name_hint)) },
        singleLine = true,
    )
    OutlinedTextField(
        value = why,
        onValueChange = { why = it.take(140) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.plan_why_hint)) },
    )
    // The save button appears only when a trimmed draft differs from the stored value. For
    // example, a draft of "Evening " against a stored "Evening" compares equal, so no button is
    // shown. Only the draft is trimmed before the comparison.
    if (name.trim() != q.name || why.trim() != q.why) {
        Button(onClick = { onSave(q.copy(name = name.trim(), why = why.trim())) }) {
            Text(stringResource(R.string.plan_save))
        }
    }
}

/** The plain version of the planner.
 *  One question per page; the plan is only assembled at the end,
 *  and the full planner stays one tap away when [onOpenPlanner] is given. */
@Composable
fun PlanWizard(
    studyStyle: Boolean,
    sites: Sites,
    start: Quiet,
    book: RuleBook,
    onOpenPlanner: (() -> Unit)?,
    onDone: (Quiet) -> Unit,
) {
    // Page index from 0 to 4. Together with `who`, `name` and `why`, it is saveable and survives
    // activity recreation.
    var page by rememberSaveable { mutableStateOf(0) }
    // -1 means no card has been picked yet. Every lookup by `who` clamps it to 0..2, so -1 falls
    // back to the first ("me") texts.
    var who by rememberSaveable { mutableStateOf(-1) }
    var name by rememberSaveable { mutableStateOf(start.name) }
    var why by rememberSaveable { mutableStateOf(start.why) }
    // `time`, `media`, `picked` and `editing` use plain `remember`, so on recreation they start
    // again from `start`.
    var time by remember {
        // The fallback window runs from 22 * 60 = 1320 to 6 * 60 = 360 on days 1 to 7. By the same
        // minutes-of-day reading as `studyStart`, that is 22:00 to 06:00 every day.
        mutableStateOf(start.windows.firstOrNull() ?: QuietWindow(22 * 60, 6 * 60, (1..7).toSet()))
    }
    var media by remember { mutableStateOf(start.groups) }
    var picked by remember { mutableStateOf(start.sites) }
    var editing by remember { mutableStateOf(false) }

    // Shown only on the summary page when the name is blank. The plan that gets saved receives
    // `name.trim()`, which can be empty.
    val defaultName = stringResource(if (studyStyle) R.string.plan_default_study else R.string.plan_default_quiet)
    // Indexed by the tapped card's position, so this list must stay in the same order as the three
    // cards on page 0.
    val names = listOf(
        stringResource(R.string.wizard_name_me),
        stringResource(R.string.wizard_name_us),
        stringResource(R.string.wizard_name_child),
    )
    Head(stringResource(if (studyStyle) R.string.wizard_title_study else R.string.wizard_title_quiet))
    // The page number is shown 1-based: page 0 shows step 1 of 5.
    Soft(stringResource(R.string.wizard_step, page + 1, WIZARD_STEPS))
    when (page) {
        0 -> { /* who the plan is for */
            Text(stringResource(R.string.wizard_who), style = MaterialTheme.typography.titleMedium)
            listOf(
                R.string.wizard_who_me to R.string.wizard_who_me_body,
                R.string.wizard_who_us to R.string.wizard_who_us_body,
                R.string.wizard_who_child to R.string.wizard_who_child_body,
            ).forEachIndexed { index, (title, body) ->
                Card(
                    Modifier.fillMaxWidth().clickable {
                        // Tapping a card is the only way off page 0, because the button row offers
                        // neither Back nor Next there. The tap records the choice, fills in a
                        // suggested name only if the name is blank and this is not a study plan,
                        // and jumps to page 1.
                        who = index
                        if (name.isBlank() && !studyStyle) name = names[index]
                        page = 1
                    }
                ) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            stringResource(title),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Soft(stringResource(body))
                    }
                }
            }
        }
        1 -> { /* name and reason */
            Text(stringResource(R.string.plan_name_title), style = MaterialTheme.typography.titleMedium)
            Soft(
                stringResource(
                    listOf(
                        R.string.wizard_why_help_me,
                        R.string.wizard_why_help_us,
                        R.string.wizard_why_help_child,
                    )[who.coerceIn(0, 2)]
                )
            )
            OutlinedTextField(
                value = name,
                onValueChange = { name = it.take(30) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.plan_name_hint)) },
                singleLine = true,
            )
            OutlinedTextField(
                value = why,
                onValueChange = { why = it.take(140) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.plan_why_hint)) },
            )
        }
        2 -> { /* when */
            Text(stringResource(R.string.wizard_times), style = MaterialTheme.typography.titleMedium)
            Soft(stringResource(R.string.wizard_times_body))
            Card(Modifier.fillMaxWidth()) {
                // Tapping the window only sets `editing`; the `TimeDialog` at the end of this
                // function opens and writes `time` back.
                Column(Modifier.fillMaxWidth().clickable { editing = true }.padding(16.dp)) {
                    Text(
                        Quiet.clock(time.from) + " – " + Quiet.clock(time.to),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Soft(daysWords(time.days))
                }
            }
        }
        3 -> { /* what goes quiet */
            Text(stringResource(R.string.wizard_what), style = MaterialTheme.typography.titleMedium)
            Soft(stringResource(R.string.wizard_what_body))
            Text(stringResource(R.string.wizard_what_apps), fontWeight = FontWeight.SemiBold)
            // The "system" group is never offered as a switch. Any "system" key already in
            // `start.groups` stays in `media`, because only the offered keys are ever added or
            // removed.
            AppGroup.entries.filter { it.key != "system" }.forEach { group ->
                PickRow(group.label, media.contains(group.key)) { on ->
                    media = if (on) media + group.key else media - group.key
                }
            }
            if (sites.groups.isNotEmpty()) {
                Text(stringResource(R.string.wizard_what_sites), fontWeight = FontWeight.SemiBold)
                for (group in sites.groups) {
                    // For each catalog group, `all` holds every service id in that group and
                    // `rest` holds the ones marked `rest`.
                    val all = sites.services.filter { it.group == group.id }.map { it.id }.toSet()
                    // Turning a group on picks its "rest" services, or all of them if none are marked.
                    val rest = sites.services.filter { it.group == group.id && it.rest }.map { it.id }.toSet()
                        .ifEmpty { all }
                    // The switch shows on if any service of the group is picked. Off removes the
                    // whole group, while on adds only `rest`. Example: services a, b and c with
                    // only b marked: on adds {b}, and off removes {a, b, c}.
                    PickRow(group.name, picked.any { all.contains(it) }) { on ->
                        picked = if (on) picked + rest else picked - all
                    }
                }
                Soft(stringResource(R.string.wizard_what_video))
            }
        }
        else -> { /* the summary */
            Text(stringResource(R.string.wizard_ready), style = MaterialTheme.typography.titleMedium)
            // Falls back to the default name only for display; see `defaultName`.
            val shownName = name.trim().ifBlank { defaultName }
            Text(
                stringResource(R.string.wizard_ready_line, shownName, Quiet.clock(time.from), Quiet.clock(time.to)) +
                    " " + daysWords(time.days)
            )
            if (why.isNotBlank()) Soft(why.trim())
            val apps = AppGroup.entries.filter { media.contains(it.key) }.map { it.label }
            val siteGroups = sites.groups
                .filter { group -> sites.services.any { it.group == group.id && picked.contains(it.id) } }
                .map { it.name }
            // Lists app group labels, then the names of site groups with at least one picked
            // service, then hosts from `start.sites` that are not in the catalog, sorted.
            val rests = apps + siteGroups + start.sites.filter { !sites.byId.containsKey(it) }.sorted()
            // The error line matches the finish button, which is disabled when both `media` and
            // `picked` are empty.
            if (rests.isEmpty()) {
                Text(stringResource(R.string.wizard_ready_nothing), color = MaterialTheme.colorScheme.error)
            } else {
                Text(stringResource(R.string.wizard_ready_rests, rests.joinToString(", ")))
            }
            Soft(
                stringResource(
                    listOf(
                        R.string.wizard_ready_next_me,
                        R.string.wizard_ready_next_us,
                        R.string.wizard_ready_next_child,
                    )[who.coerceIn(0, 2)]
                )
            )
        }
    }
    // Back and forward; the last page saves the plan.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Back appears on pages 1 to 4, Next on pages 1 to 3 and Finish only on page 4.
        if (page > 0) {
            OutlinedButton(onClick = { page-- }) { Text(stringResource(R.string.wizard_back)) }
        }
        if (page in 1..3) {
            Button(onClick = { page++ }) { Text(stringResource(R.string.wizard_next)) }
        }
        if (page == 4) {
            // `picked` starts as `start.sites`, so hosts outside the catalog already count toward
            // `ready`.
            val ready = media.isNotEmpty() || picked.isNotEmpty()
            Button(
                onClick = {
                    // Sites outside the catalog stay as they were; catalog sites follow the picks.
                    val orphans = start.sites.filter { !sites.byId.containsKey(it) }.toSet()
                    val kept = picked.filter { sites.byId.containsKey(it) }.toSet() + orphans
                    onDone(
                        start.copy(
                            true,
                            listOf(time) + start.windows.drop(1),
                            false,
                            media,
                            name = name.trim(),
                            why = why.trim(),
                            sites = kept,
                        )
                    )
                },
                enabled = ready,
            ) { Text(stringResource(R.string.wizard_finish)) }
        }
        // The link to the full planner is shown on every page whenever a callback is given.
        if (onOpenPlanner != null) {
            TextButton(onClick = onOpenPlanner) { Text(stringResource(R.string.wizard_open_planner)) }
        }
    }

    if (editing) {
        // Dismissing only closes the dialog, leaving `time` unchanged; the save callback stores
        // the edited window and then closes.
        TimeDialog(time, { editing = false }) { edited ->
            time = edited
            editing = false
        }
    }
}

@Composable
private fun ServicesDialog(
    title: String,
    services: List<Sites.Service>,
    inPlan: Set<String>,
    save: (Sites.Service, Boolean) -> Unit,
    onClose: () -> Unit,
) {
    // Each switch calls `save` immediately, so there is no batch commit, and both Done and dismiss
    // only close the dialog. A switch moves only after the caller recomposes with an updated
    // `inPlan`.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onClose) { Text(stringResource(R.string.done)) }
        },
        title = { Text(title) },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (service in services) {
                    PickRow(service.name, inPlan.contains(service.id)) { on -> save(service, on) }
                }
            }
        },
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SitesSection(q: Quiet, sites: Sites, familyMade: Boolean, privateDns: Boolean, save: (String, Quiet) -> Unit) {
    val context = LocalContext.current
    // Holds the id of the group whose dialog is open, or null when none is open. It uses plain
    // `remember`, so the dialog closes on recreation.
    var opened by remember { mutableStateOf<String?>(null) }
    var own by rememberSaveable { mutableStateOf("") }
    var keep by rememberSaveable { mutableStateOf("") }
    // One message is shared by both add fields, and typing in either field clears it.
    var problem by rememberSaveable { mutableStateOf("") }
    Head(stringResource(R.string.sites_title))
    Soft(stringResource(R.string.sites_body))
    // users with Private DNS on get a plain explanation
    if (privateDns && q.sites.isNotEmpty()) {
        Text(stringResource(R.string.sites_private_dns), color = MaterialTheme.colorScheme.error)
    }
    for (group in sites.groups) {
        val services = sites.services.filter { it.group == group.id }
        // Counts the group's services that are in the plan, shown as count of total, for example 2
        // of 5.
        val count = services.count { q.sites.contains(it.id) }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.sites_group_count, group.name, count, services.size),
                Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            // A family-made plan hides the change button, so a group's dialog can't be opened from
            // here.
            if (!familyMade) {
                TextButton(onClick = { opened = group.id }) { Text(stringResource(R.string.sites_change)) }
            }
        }
    }
    // Sites in the plan that the catalog doesn't know.
    val orphans = q.sites.filter { !sites.byId.containsKey(it) }.sorted()
    if (orphans.isNotEmpty()) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (host in orphans) {
                AssistChip(
                    onClick = { save(context.getString(R.string.sites_off, host), q.copy(sites = q.sites - host)) },
                    label = { Text(host) },
                    enabled = !familyMade,
                )
            }
        }
    }
    if (!familyMade) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = own,
                onValueChange = {
                    own = it.take(120)
                    problem = ""
                },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.sites_own_hint)) },
                singleLine = true,
            )
            // `Sites.clean` decides what counts as a usable host. An empty result, or a plan that
            // already holds 300 or more blocked and kept hosts combined, shows the error instead.
            // For example, 299 hosts allow one more, and 300 allow none.
            OutlinedButton(onClick = {
                val site = Sites.clean(own)
                if (site.isNotEmpty() && q.sites.size + q.sitesKeep.size < 300) {
                    // Adding a host already in the set leaves the set unchanged but still calls
                    // `save` with the added message. The field is cleared only on this branch.
                    save(context.getString(R.string.sites_own_added, site), q.copy(sites = q.sites + site))
                    own = ""
                } else {
                    problem = context.getString(R.string.sites_own_bad)
                }
            }) { Text(stringResource(R.string.sites_add)) }
        }
    }
    // The kept list stays visible for family-made plans, but its chips are disabled and its add
    // row is hidden.
    Text(stringResource(R.string.sites_keep_title), fontWeight = FontWeight.SemiBold)
    Soft(stringResource(R.string.sites_keep_body))
    if (q.sitesKeep.isNotEmpty()) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (host in q.sitesKeep.sorted()) {
                AssistChip(
                    onClick = {
                        save(context.getString(R.string.sites_off, host), q.copy(sitesKeep = q.sitesKeep - host))
                    },
                    label = { Text(host) },
                    enabled = !familyMade,
                )
            }
        }
    }
    if (!familyMade) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = keep,
                onValueChange = {
                    keep = it.take(120)
                    problem = ""
                },
                modifier = Modifier.weight(1f),
                label = { Text(stringResource(R.string.sites_keep_hint)) },
                singleLine = true,
            )
            // Uses the same cleaning, shared 300 limit and shared error message as the
            // blocked-site field above.
            OutlinedButton(onClick = {
                val site = Sites.clean(keep)
                if (site.isNotEmpty() && q.sites.size + q.sitesKeep.size < 300) {
                    save(context.getString(R.string.sites_keep_added, site), q.copy(sitesKeep = q.sitesKeep + site))
                    keep = ""
                } else {
                    problem = context.getString(R.string.sites_own_bad)
                }
            }) { Text(stringResource(R.string.sites_add)) }
        }
    }
    if (problem.isNotEmpty()) {
        Text(problem, color = MaterialTheme.colorScheme.error)
    }
    Soft(stringResource(R.string.sites_limits))
    // The title falls back to an empty string if the open group id is no longer in the catalog.
    opened?.let { groupId ->
        val title = sites.groups.firstOrNull { it.id == groupId }?.name ?: ""
        // The dialog's switches read `q.sites`, and each toggle adds or removes one service id
        // through `save` with an on or off message.
        ServicesDialog(
            title,
            sites.services.filter { it.group == groupId },
            q.sites,
            { service, on ->
                save(
                    context.getString(if (on) R.string.sites_on else R.string.sites_off, service.name),
                    q.copy(sites = if (on) q.sites + service.id else q.sites - service.id),
                )
            },
            { opened = null },
        )
    }
}

/** Default study plan: weekday evenings 17:00–20:00, games quiet, the catalog's start sites. */
fun studyStart(sites: Sites) = Quiet(
    false,
    windows = listOf(QuietWindow(17 * 60, 20 * 60, (1..5).toSet())),
    groups = setOf("games"),
    sites = sites.startSet,
)

/** Day names by day number, 1 = Monday. */
private val DAY_NAMES = listOf(
    R.string.day_1, R.string.day_2, R.string.day_3, R.string.day_4,
    R.string.day_5, R.string.day_6, R.string.day_7,
)

/** A day's chip label, 1 = Monday. */
@Composable
internal fun dayLabel(day: Int) {
    // `day` must be 1 to 7; any other value throws an index out of bounds exception.
    Text(stringResource(DAY_NAMES[day - 1]))
}

@Composable
fun daysWords(days: Set<Int>): String = when {
    // A set of exactly seven days gives the every-day text. Otherwise the days are sorted and
    // joined with spaces, so {5, 1, 3} gives the labels for days 1, 3 and 5. An empty set gives an
    // empty string.
    days.size == 7 -> stringResource(R.string.quiet_every_day)
    else -> days.sorted().map { stringResource(DAY_NAMES[it - 1]) }.joinToString(" ")
}

/** Reads the site catalog bundled in the app's assets; an empty catalog if it can't be read. */
@Composable
fun rememberSites(): Sites {
    // The read happens once per composition of the caller, because `remember` has no keys.
    val context = LocalContext.current
    return remember {
        try {
            Sites.read(context.assets.open("sites.json").bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            // Any failure, whether the asset is missing or the text can't be parsed, gives
            // `Sites.EMPTY`. Callers then show no site groups; for example, wizard page 3 skips
            // its sites heading.
            Sites.EMPTY
        }
    }
}
