package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import com.tallavik.app.shield.Clean
import com.tallavik.app.usage.UsageMeter

// The timed row's meta: date first, size second.
internal object ExtraCleaningTimeLabel {
  /**
   * The date comes from item.time and the size from item.size, joined by a comma.
   */
  @Composable
  operator fun invoke(item: Clean.Item): String =
    "${dateOf(item.time)}, ${UsageMeter.pretty(item.size)}"
}
