package com.tallavik.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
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
    for (line in NEWS) Text("• " + stringResource(line), style = MaterialTheme.typography.bodyMedium)
}

/** "What's new", once after an update; [onDone] when it is read. Earlier news opens below it. */
@Composable
fun WhatsNewDialog(onDone: () -> Unit) {
    var earlier by rememberSaveable { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDone,
        confirmButton = { TextButton(onClick = onDone, modifier = Modifier.testTag("news-ok")) { Text(stringResource(R.string.ok)) } },
        dismissButton = {
            if (!earlier) TextButton(onClick = { earlier = true }) { Text(stringResource(R.string.news_earlier)) }
        },
        title = { Text(stringResource(R.string.news_title, "1.6.5")) },
        text = {
            Column(Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                NewsText()
                if (earlier) {
                    Text(stringResource(R.string.news_before), fontWeight = FontWeight.SemiBold)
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
    return remember {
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
                    part.steps.forEachIndexed { i, step ->
                        Text(stringResource(R.string.manual_step) + " " + (i + 1) + ": " + step, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
        },
    )
}
