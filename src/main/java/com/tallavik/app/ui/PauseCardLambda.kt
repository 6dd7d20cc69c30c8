package com.tallavik.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.tallavik.app.R

internal class PauseCardLambda(val minutes: Int)

@Composable
internal fun PauseCardLambda.Content() {
  /**
   * minutes picks the plural form and fills the count, e.g. 1 versus 15.
   */
  Text(pluralStringResource(R.plurals.pause_for, minutes, minutes))
}
