/*
 * Draws one lesson card: a title, a status line, and a button that opens or closes the card. An
 * open card shows the lesson's points, its question and one button per answer, with the verdict
 * below them. It shares three states with the caller. open holds the id of the open lesson, or an
 * empty string when none is open; done maps lesson ids to the day they were passed; said holds the
 * last verdict. A right answer is saved through CyberStore, and done is then read back from it.
 */
package com.tallavik.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.tallavik.app.R
import com.tallavik.app.shield.Cyber

internal class LessonsPageCardContent(
    private val lesson: Cyber.Lesson,
    private val open: MutableState<String>,
    private val done: MutableState<Map<String, String>>,
    private val said: MutableState<String>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Heading(lesson.title)
            // The value is the ISO date text that CyberStore.markDone stored; a lesson with no
            // entry shows the standing line instead.
            Quiet(done.value[lesson.id]?.let { stringResource(R.string.cyber_lesson_done, it) }
                ?: stringResource(R.string.cyber_lesson_time))
            Button(
                onClick = { toggleLesson(lesson, open, said) },
                Modifier.fillMaxWidth(),
            ) { Text(lesson.title) }
            if (open.value == lesson.id) {
                lesson.points.forEach { Text("• $it", style = MaterialTheme.typography.bodyMedium) }
                Text(
                    lesson.q,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // Each answer button is tagged with its position, so answer-0 is the first answer.
                lesson.answers.forEachIndexed { i, a ->
                    Button(
                        onClick = {
                            answerLesson(
                                i,
                                lesson,
                                context,
                                done,
                                said,
                            )
                        },
                        Modifier
                            .fillMaxWidth()
                            .testTag("answer-$i"),
                    ) { Text(a) }
                }
                // The verdict only shows on the open card, and an empty string means no answer has
                // been given yet.
                if (said.value.isNotEmpty()) {
                    Text(
                        said.value,
                        Modifier.testTag("lesson-said"),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }

    private fun toggleLesson(
        lesson: Cyber.Lesson,
        open: MutableState<String>,
        said: MutableState<String>,
    ) {
        // Tapping the open lesson closes it, and tapping another replaces it, so at most one card
        // sharing this state is open. Clearing said keeps one lesson's verdict from showing under
        // another.
        open.value = if (open.value == lesson.id) "" else lesson.id
        said.value = ""
    }

    private fun answerLesson(
        i: Int,
        lesson: Cyber.Lesson,
        context: Context,
        done: MutableState<Map<String, String>>,
        said: MutableState<String>,
    ) {
        // For example, if right is 2, only the button tagged answer-2 passes the lesson.
        if (i == lesson.right) {
            CyberStore.markDone(context, lesson.id)
            // done is read back from storage rather than changed here, so the card shows what was
            // actually saved.
            done.value = CyberStore.done(context)
            said.value = context.getString(R.string.cyber_lesson_right)
        } else {
            // The wrong-answer text names the right answer, so right must be a valid index into
            // answers.
            said.value = context.getString(
                R.string.cyber_lesson_wrong,
                lesson.answers[lesson.right],
            )
        }
    }
}
