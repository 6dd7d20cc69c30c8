// Kotlin side of TextStyle2.copy: TextStyle.copy with the values whose default bit is clear.
package unnamed

import kotlin.Unit

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object TextStyle2K {
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, mask: Int,
    ): TextStyle {
        var s = style
        if (mask and 1 == 0) s = s.copy(color = Color(color.toULong()))
        if (mask and 2 == 0) s = s.copy(fontSize = textUnit(fontSize))
        if (mask and 4 == 0) s = s.copy(fontWeight = fontWeight)
        if (mask and 32 == 0) s = s.copy(fontFamily = fontFamily)
        if (mask and 128 == 0) s = s.copy(letterSpacing = textUnit(letterSpacing))
        if (mask and (1 shl 17) == 0) s = s.copy(lineHeight = textUnit(lineHeight))
        return s
    }

    /** A packed TextUnit (unit type in the high word: 1 sp, 2 em; the float value in the low word). */
    @JvmStatic
    fun textUnit(raw: Long): TextUnit {
        val value = Float.fromBits(raw.toInt())
        return when (raw ushr 32) {
            1L -> value.sp
            2L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
