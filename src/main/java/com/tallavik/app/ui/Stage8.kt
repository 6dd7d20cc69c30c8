/*
 * Shows the app's reading pages: a one-time what's-new dialog, a searchable help page of
 * question-and-answer tiles with matching manual chapters, and a manual page that lists chapters.
 * The manual is parsed from the bundled manual.json by rememberManual, which each page calls, and
 * is filtered by Manual.find with the typed query. Picking a chapter stores only its id.
 * ManualChapterDialog then looks that id up in a manual it remembers for itself, and setting the
 * id back to null closes the dialog. The query, the chosen chapter and the earlier-news toggle use
 * rememberSaveable, so they survive recreation such as rotation.
 */
package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.rules.Manual

/** What this version brought. */
private val NEWS = listOf(
    R.string.news_1, R.string.news_2, R.string.news_6, R.string.news_7, R.string.news_8,
    R.string.news_9, R.string.news_10, R.string.news_11, R.string.news_12, R.string.news_13,
    R.string.news_14, R.string.news_15, R.string.news_16, R.string.news_17, R.string.news_18,
    R.string.news_19, R.string.news_20, R.string.news_21, R.string.news_22, R.string.news_23,
    R.string.news_24, R.string.news_25, R.string.news_26, R.string.news_27, R.string.news_28,
    R.string.news_29, R.string.news_30, R.string.news_31, R.string.news_32, R.string.news_33,
    R.string.news_34, R.string.news_35, R.string.news_36, R.string.news_37, R.string.news_38,
    R.string.news_39, R.string.news_40, R.string.news_41, R.string.news_42, R.string.news_43,
    R.string.news_44, R.string.news_45
)

/** What the versions before it brought. */
private val EARLIER = listOf(R.string.news_v164, R.string.news_v163)

/** The news of this version, one line each. */
@Composable
fun NewsText() {
    // Each entry is a string resource id resolved in the current locale and prefixed with a
    // bullet, and the lines appear in the order of NEWS.
    for (line in NEWS) Text("• " + stringResource(line), style = MaterialTheme.typography.bodyMedium)
}

/** "What's new", once after an update; [onDone] when it is read. Earlier news opens below it. */
@Composable
fun WhatsNewDialog(onDone: () -> Unit) {
    // Once this is true, the earlier-news button is hidden and nothing sets it back, so the
    // section can't be collapsed while the dialog is up.
    var earlier by rememberSaveable { mutableStateOf(false) }
    // Back or a tap outside also calls onDone, so dismissing the dialog counts as read, the same
    // as pressing OK.
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = { TextButton(onClick = onDone, modifier = Modifier.testTag("news-ok")) { Text(stringResource(R.string.ok)) } },
        dismissButton = {
            if (!earlier) TextButton(onClick = { earlier = true }) { Text(stringResource(R.string.news_earlier)) }
        },
        title = { Text(stringResource(R.string.news_title, "1.6.5")) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // The column is capped at 420 dp and scrolls, so the long news list plus the
                // earlier section never grows the dialog past that height.
                NewsText()
                if (earlier) {
                    Text(stringResource(R.string.news_before), fontWeight = FontWeight.SemiBold)
                    // Earlier lines are shown without the bullet that NewsText adds.
                    for (line in EARLIER) Text(stringResource(line), style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
    )
}

/** The manual bundled in the app's assets; an empty manual if it can't be read. */
@Composable
fun rememberManual(): Manual {
    val context = LocalContext.current
    // With no keys, remember parses the file once for each call site while that site stays in
    // composition, and recompositions reuse the result.
    return remember {
        // Any exception, whether the asset can't be opened or Manual.read throws, gives
        // Manual.EMPTY, so the pages still render.
        try {
            Manual.read(context.assets.open("manual.json").bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            Manual.EMPTY
        }
    }
}

/** One chapter of the manual, by its id (a quick-help chapter key), in a dialog. */
@Composable
fun ManualChapterDialog(chapter: String, onClose: () -> Unit) {
    // This call keeps its own remembered copy, so opening the dialog reads manual.json again. With
    // an unknown id, found is null: the title falls back to the none text and the body stays
    // empty.
    val found = rememberManual().chapters.firstOrNull { it.id == chapter }
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.done)) } },
        title = { Text(found?.title ?: stringResource(R.string.manual_none)) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                for (part in found?.parts.orEmpty()) {
                    Text(part.heading, fontWeight = FontWeight.SemiBold)
                    for (line in part.text) Text(line, style = MaterialTheme.typography.bodyMedium)
                    // Steps are numbered from 1, so the first step reads as the step word, a
                    // space, "1: " and then its text.
                    part.steps.forEachIndexed { i, step ->
                        Text(stringResource(R.string.manual_step) + " " + (i + 1) + ": " + step, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        },
    )
}

/** The help page's questions, each with its answer. */
private val HELP = listOf(
    R.string.help_q1 to R.string.help_a1,
    R.string.help_q2 to R.string.help_a2,
    R.string.help_q3 to R.string.help_a3,
    R.string.help_q4 to R.string.help_a4,
    R.string.help_q5 to R.string.help_a5,
    R.string.help_q6 to R.string.help_a6,
    R.string.help_q7 to R.string.help_a7,
    R.string.help_q8 to R.string.help_a8,
    R.string.help_q9 to R.string.help_a9,
    R.string.help_q10 to R.string.help_a10,
    R.string.help_q11 to R.string.help_a11,
    R.string.help_q12 to R.string.help_a12,
    R.string.help_q13 to R.string.help_a13,
    R.string.help_q14 to R.string.help_a14,
    R.string.help_q15 to R.string.help_a15,
    R.string.help_q16 to R.string.help_a16,
    R.string.help_q17 to R.string.help_a17,
    R.string.help_q18 to R.string.help_a18,
    R.string.help_q19 to R.string.help_a19,
    R.string.help_q20 to R.string.help_a20,
    R.string.help_q21 to R.string.help_a21,
    R.string.help_q22 to R.string.help_a22,
    R.string.help_q23 to R.string.help_a23,
)

/**
 * Help: the questions and answers (searchable), the manual's chapters that match the same words,
 * each opening in a dialog, and how to reach us.
 */
@Composable
fun HelpPage() {
    val manual = rememberManual()
    var query by rememberSaveable { mutableStateOf("") }
    var chapter by rememberSaveable { mutableStateOf<String?>(null) }
    // This trimmed text is used only for the help filter. An empty query matches every pair
    // because contains("") is true, so all 23 show.
    val q = query.trim()
    // Strings are resolved before filtering, so the search runs on the text the user sees in their
    // language, and a match in either the question or the answer keeps the pair.
    val found = HELP.map { (question, answer) -> stringResource(question) to stringResource(answer) }
        .filter { (question, answer) -> question.contains(q, ignoreCase = true) || answer.contains(q, ignoreCase = true) }
    Page(stringResource(R.string.more_help)) {
        Text(stringResource(R.string.help_intro))
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().testTag("help_search"),
            label = { Text(stringResource(R.string.help_search)) },
            singleLine = true,
        )
        if (found.isEmpty()) Text(stringResource(R.string.help_none))
        for ((question, answer) in found) Tile(question, answer)
        Text(stringResource(R.string.more_manual), fontWeight = FontWeight.SemiBold)
        // The manual search gets the untrimmed query, unlike the help filter above, so the two
        // lists can differ when the query has leading or trailing spaces.
        for (c in manual.find(query)) {
            TextButton(onClick = { chapter = c.id }, modifier = Modifier.testTag("help_chapter_" + c.id)) { Text(c.title) }
        }
        Tile(stringResource(R.string.help_contact_title), stringResource(R.string.help_contact_body))
    }
    // The dialog sits outside Page and shows while an id is set, and closing it sets the id back
    // to null.
    chapter?.let { ManualChapterDialog(it) { chapter = null } }
}

/** The manual: its chapters with their parts, searchable; a chapter opens in a dialog. */
@Composable
fun ManualPage() {
    val manual = rememberManual()
    var query by rememberSaveable { mutableStateOf("") }
    var chapter by rememberSaveable { mutableStateOf<String?>(null) }
    // The result is recomputed on every recomposition from the current query, and an empty result
    // shows the none text.
    val found = manual.find(query)
    Page(stringResource(R.string.more_manual)) {
        Text(stringResource(R.string.manual_intro))
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth().testTag("manual_search"),
            label = { Text(stringResource(R.string.manual_search)) },
            singleLine = true,
        )
        if (found.isEmpty()) Text(stringResource(R.string.manual_none))
        for (c in found) {
            TextButton(onClick = { chapter = c.id }, modifier = Modifier.testTag("manual_chapter_" + c.id)) {
                Text(c.title, fontWeight = FontWeight.SemiBold)
            }
            // Under each title, the headings of its parts are joined with a middle dot; for
            // example, parts A and B read as "A · B".
            Text(c.parts.joinToString(" · ") { it.heading }, style = MaterialTheme.typography.bodySmall)
        }
    }
    chapter?.let { ManualChapterDialog(it) { chapter = null } }
}
