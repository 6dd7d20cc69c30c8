/*
 * Formats a cleaning item as its folder, a comma, then its size as rendered by UsageMeter.pretty.
 */
package com.tallavik.app.ui

import androidx.compose.runtime.Composable
import com.tallavik.app.shield.Clean
import com.tallavik.app.usage.UsageMeter

object ExtraCleaningItemLabel {
    @Composable
    operator fun invoke(i: Clean.Item): String = "${i.folder}, ${UsageMeter.pretty(i.size)}"
}
