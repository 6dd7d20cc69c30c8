// Stands for material3 TextKt (minified name): Text called lowered from Java and as a @Composable from Kotlin.
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer as RealComposer

@Suppress("ClassName")
object zr2 {
    /** Java callers: Text in R8's 14-parameter shape with the real masks (see TextComposables). */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: RealComposer, changed: Int, changed1: Int, defaults: Int,
    ) {
        TextComposables.text(
            text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
            overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
        )
    }

    /**
     * Kotlin callers pass the same 14 values with no masks, a zero value standing where the lowered
     * call would leave the parameter to its default: each zero becomes a default bit (softWrap=false
     * only together with maxLines=0, the all-defaults pattern).
     */
    @JvmStatic
    @JvmName("bK")
    @Composable
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?,
    ) {
        var defaults = 0
        fun bit(isDefault: Boolean, index: Int) {
            if (isDefault) defaults = defaults or (1 shl index)
        }
        // Bits address the 17 real Text parameters; 4, 9 and 15 (dropped by R8) are always defaults.
        bit(modifier == null, 1); bit(color == 0L, 2); bit(fontSize == 0L, 3); bit(true, 4)
        bit(fontWeight == null, 5); bit(fontFamily == null, 6); bit(letterSpacing == 0L, 7)
        bit(textDecoration == null, 8); bit(true, 9); bit(lineHeight == 0L, 10); bit(overflow == 0, 11)
        bit(!softWrap && maxLines == 0, 12); bit(maxLines == 0, 13); bit(minLines == 0, 14); bit(true, 15)
        bit(style == null, 16)
        TextComposables.text(
            text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
            overflow, softWrap, maxLines, minLines, style, currentComposer, 0, 0, defaults,
        )
    }
}
