// material3 Text as the project calls it lowered: the @Composable behind TextComposables, Texts and zr2.
@file:JvmName("TextComposablesK")

package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlin.Unit

/**
 * Text(String) with the 17 parameters (and defaults) of the Text overload the project was
 * compiled against, in its order: the lowered callers' $changed/$default masks address these
 * indices, so they are passed through unchanged. The value-class parameters arrive raw
 * (Color/TextUnit as long, TextOverflow as int). Style, weight, family and decoration may
 * arrive under the project's own names; [TextStylesK] turns them into the real values.
 */
@JvmName("text")
@Composable
fun materialText(
    text: String,
    modifier: Modifier? = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: Any? = null,
    fontFamily: Any? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: Any? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: Any? = LocalTextStyle.current,
) {
    Text(
        text = text,
        modifier = TextStylesK.modifier(modifier),
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = TextStylesK.weight(fontWeight),
        fontFamily = TextStylesK.family(fontFamily),
        letterSpacing = letterSpacing,
        textDecoration = textDecoration as TextDecoration?,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = TextStylesK.style(style) ?: LocalTextStyle.current,
    )
}
