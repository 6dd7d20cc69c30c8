package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Plain text content of a lesson's outlined button. */
@Composable
internal fun LessonButtonText(label: String) {
    // The label arrives already resolved and is shown as is, with no resource lookup here.
    Text(label)
}
