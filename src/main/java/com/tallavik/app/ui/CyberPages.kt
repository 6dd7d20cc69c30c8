/*
 * Builds the Compose screens for the extra security checks, the incident log, the lessons and the
 * scam help card. Each page reads its data from CyberStore or Settings through remember, and keeps
 * small MutableState holders that it hands to helper composables so they can write status text or
 * bump a refresh counter. When premium is false, the incidents and lessons pages show only the
 * gate and the scam help, then return before any other content. The isolate and delete dialogs are
 * driven by state flags that buttons set and that either dialog button or a dismiss clears.
 */
package com.tallavik.app.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Cyber
import com.tallavik.app.shield.Extras
import com.tallavik.app.shield.Licence
import com.tallavik.app.shield.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Date

/**
 * Shows the password and report cards only while Extras.available says the extra checks exist; the
 * list is passed through to the report card and to the export.
 */
@Composable
fun CyberChecks(list: List<Extras.Check>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val view by Licence.state.collectAsState()
    // Starts true, so both cards show on the first frame until the IO check returns; a false
    // result hides them from the next recomposition.
    var extras by remember { mutableStateOf(true) }
    // Re-read whether the extra checks are available whenever the licence view changes.
    LaunchedEffect(view) {
        extras = withContext(Dispatchers.IO) { Extras.available(context) }
    }
    val password = remember { mutableStateOf("") }
    val checking = remember { mutableStateOf(false) }
    val said = remember { mutableStateOf("") }
    // Typed nullable but starts empty; the launcher callback writes the cancel message here, and
    // the same holder goes to exportChecks and ReportCard.
    val exported = remember { mutableStateOf<String?>("") }
    // Because the states are remembered above this return, their values persist while the cards
    // are hidden and come back when extras turns true again.
    if (!extras) return

    Card(Modifier.fillMaxWidth()) { PasswordCard(scope, context, password, checking, said).invoke() }

    // Opens the system create-document picker for a plain text file; a null uri means the user
    // backed out, otherwise the export runs in the page's coroutine scope, which is cancelled if
    // this composable leaves composition.
    val save = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri: Uri? ->
        if (uri == null) exported.value = context.getString(R.string.export_cancelled)
        else scope.launch { exportChecks(context, list, uri, exported) }
    }

    // The same state object is passed on, so messages written by the launcher callback or the
    // export show up in the report card.
    @Suppress("UNCHECKED_CAST")
    Card(Modifier.fillMaxWidth()) { ReportCard(list, save, exported as MutableState<String>).invoke() }
}

/**
 * Puts the incident log behind premium; every action that writes to the store bumps refresh so the
 * remembered incidents and blockAll value are read again.
 */
@Composable
fun IncidentsPage(premium: Boolean, trialDays: Int, toLicence: () -> Unit) {
    val context = LocalContext.current
    // Bumped after every change so the stored incidents and settings are read again.
    val refreshState = remember { mutableIntStateOf(0) }
    var refresh by refreshState
    // Keyed on refresh, so the store is read once per bump and not on every recomposition.
    val incidents = remember(refresh) { CyberStore.incidents(context) }
    val blockAll = remember(refresh) { Settings.blockAll(context) }
    // Saveable, so the chosen kind and typed text survive rotation; the kind starts as phishing,
    // and kindWord turns such strings into labels.
    val kind = rememberSaveable { mutableStateOf("phishing") }
    val what = rememberSaveable { mutableStateOf("") }
    val exposure = rememberSaveable { mutableStateOf("") }
    val statusState = remember { mutableStateOf("") }
    var status by statusState
    val confirmIsolateState = remember { mutableStateOf(false) }
    var confirmIsolate by confirmIsolateState
    // Holds the list index of the incident awaiting delete confirmation, or null when no dialog is
    // open.
    var deleting by remember { mutableStateOf<Int?>(null) }

    Quiet(stringResource(R.string.cyber_inc_intro))
    if (!premium) {
        PremiumGate(toLicence)
        ScamHelp(CyberStore.lessons(context), null)
        return
    }
    TrialLine(trialDays)

    // Allowing the internet again asks the admin pass; cutting it off goes through the dialog below.
    Card(Modifier.fillMaxWidth()) { IncidentsPageBlockCard(blockAll, context, refreshState, confirmIsolateState) }

    if (confirmIsolate) {
        AlertDialog(
            onDismissRequest = { confirmIsolate = false },
            confirmButton = {
                TextButton({
                    // Blocks everything and notes it in the log.
                    CyberStore.isolate(context)
                    confirmIsolate = false
                    status = context.getString(R.string.cyber_kind_isolated)
                    refresh++
                }) { Text(stringResource(R.string.cyber_isolate)) }
            },
            dismissButton = {
                TextButton({ confirmIsolate = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.cyber_isolate)) },
            text = { Text(stringResource(R.string.cyber_isolate_ask)) },
        )
    }

    Card(Modifier.fillMaxWidth()) { IncidentsPageForm(context, what, kind, exposure, statusState, refreshState) }

    Heading(stringResource(R.string.cyber_inc_log))
    if (incidents.isEmpty()) Quiet(stringResource(R.string.cyber_inc_none))
    // Indexes follow the order CyberStore.incidents returns, and the delete dialog passes that
    // same index back to CyberStore.remove.
    incidents.forEachIndexed { index, incident ->
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Heading(stringResource(kindWord(incident.kind)))
                Quiet(stamp(incident.at))
                Text(incident.what)
                if (incident.done.isNotBlank()) Quiet(incident.done)
                TextButton({ deleting = index }) { Text(stringResource(R.string.cyber_inc_delete)) }
            }
        }
    }

    deleting?.let { index ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            confirmButton = {
                TextButton({
                    // The index is a position in the list shown when the dialog opened; refresh
                    // then reloads the list so later indexes match the store again.
                    CyberStore.remove(context, index)
                    deleting = null
                    status = context.getString(R.string.cyber_inc_deleted)
                    refresh++
                }) { Text(stringResource(R.string.cyber_inc_delete)) }
            },
            dismissButton = {
                TextButton({ deleting = null }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.cyber_inc_delete)) },
            text = { Text(stringResource(R.string.cyber_inc_delete_ask)) },
        )
    }
}

/**
 * Lists each lesson with a progress meter; the book is read once while the page stays composed,
 * while done is held in state that the lesson cards can replace.
 */
@Composable
fun LessonsPage(premium: Boolean, trialDays: Int, toLicence: () -> Unit, toLog: () -> Unit) {
    val context = LocalContext.current
    val book = remember { CyberStore.lessons(context) }
    val doneState = remember { mutableStateOf(CyberStore.done(context)) }
    val done by doneState
    val openState = rememberSaveable { mutableStateOf("") }
    val statusState = remember { mutableStateOf("") }

    Quiet(book.intro)
    if (!premium) {
        PremiumGate(toLicence)
        ScamHelp(book, null)
        return
    }
    TrialLine(trialDays)

    // Counts lessons whose id is a key in done, so ids in done with no lesson in the book are not
    // counted. For example, 3 of 8 lessons done gives the meter 3 and 8 and a count text built
    // from the same two numbers.
    val finished = book.lessons.count { done.containsKey(it.id) }
    OfMeter(
        stringResource(R.string.cyber_lessons_title),
        finished.toLong(),
        book.lessons.size.toLong(),
        stringResource(R.string.cyber_lessons_count, finished, book.lessons.size),
        "lessons",
    )
    for (lesson in book.lessons) {
        // The "lesson-<id>" tag lets UI tests find each lesson card.
        // The card opens its points and question; the right answer marks the lesson done.
        Card(Modifier.fillMaxWidth().testTag("lesson-" + lesson.id)) {
            LessonsPageCardContent(lesson, openState, doneState, statusState, context).invoke(this)
        }
    }
    ScamHelp(book, toLog)
}

/**
 * Shows the help groups from the book, each group's title followed by its lines as bullets.
 */
@Composable
fun ScamHelp(book: Cyber.Book, toLog: (() -> Unit)?) {
    Card(Modifier.fillMaxWidth().testTag("scam-help")) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Heading(stringResource(R.string.cyber_scam_title))
            // Falls back to a packaged string only when the book's intro is empty; a blank but
            // non-empty intro is shown as is.
            val intro = book.helpIntro.ifEmpty { stringResource(R.string.cyber_scam_intro_fallback) }
            Text(intro, style = MaterialTheme.typography.bodyMedium)
            for (h in book.help) {
                Text(h.where, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                for (line in h.lines) Text("\u2022 " + line, style = MaterialTheme.typography.bodyMedium)
            }
            // Both non-premium paths pass null, so in these pages the practice button appears only
            // on the premium lessons page.
            if (toLog != null) {
                Button(toLog, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.cyber_practice)) }
            }
        }
    }
}

/**
 * Maps a stored kind string to its label resource; any unknown or differently cased string, such
 * as Phishing, falls to the other label.
 */
internal fun kindWord(s: String): Int = when (s) {
    "phishing" -> R.string.cyber_kind_phishing
    "account" -> R.string.cyber_kind_account
    "usb" -> R.string.cyber_kind_usb
    "lost" -> R.string.cyber_kind_lost
    "money" -> R.string.cyber_kind_money
    "isolated" -> R.string.cyber_kind_isolated
    "malware" -> R.string.cyber_kind_malware
    else -> R.string.cyber_kind_other
}

/**
 * Formats epoch milliseconds with a medium date and short time in the device's default locale and
 * time zone, making a new formatter on each call.
 */
internal fun stamp(at: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(at))
