// What Kotlin reads off the LocalTypography local itself (ServerCard.kt: `LocalTheme.current.titleStyle`).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Implemented by [LocalTheme.Typography] in Java (as getTitleStyle(Composer, int), the lowered
 * getter): the titleStyle (titleMedium, as Theme.titleStyle) of the typography in force where it is read.
 */
interface LocalThemeK {
    val titleStyle: TextStyle
        @Composable get
}
