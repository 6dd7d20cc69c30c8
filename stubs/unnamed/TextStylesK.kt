// Conversions from the project's names for Modifier, TextStyle and FontWeight/FontFamily values to the real ones.
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Conversions from the project's names for Modifier, TextStyle and FontWeight to the real values. */
object TextStylesK {
    @JvmStatic
    fun modifier(modifier: Modifier?): Modifier =
        if (modifier == null) Modifier else AnyModifier.unwrap(modifier)

    @JvmStatic
    fun style(style: Any?): TextStyle? = AnyTextStyle.unwrap(style)

    @JvmStatic
    fun weight(weight: Any?): FontWeight? = unnamed.FontWeight.unwrap(weight) as FontWeight?

    @JvmStatic
    fun family(family: Any?): FontFamily? = unnamed.FontFamily.unwrap(family) as FontFamily?
}
