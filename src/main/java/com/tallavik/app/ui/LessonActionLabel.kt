package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.tallavik.app.R
import com.tallavik.app.shield.Cyber

/**
 * The lesson button's label: "Close" while the lesson is open, "Again" once
 * it has been finished, "Start" before that.
 */
@Composable
internal fun LessonActionLabel(
    lesson: Cyber.Lesson,
    open: State<String?>,
    done: State<Map<String, *>>
) {
    Text(
        stringResource(
            if (open.value == lesson.id) {
                R.string.cyber_lesson_close
            } else if (done.value.containsKey(lesson.id)) {
                R.string.cyber_lesson_again
            } else {
                R.string.cyber_lesson_start
            }
        )
    )
}
