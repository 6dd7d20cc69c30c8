// Stands for foundation-layout SizeKt under its R8 name (the app's lowered code calls it as androidx.compose.foundation.layout.c).
@file:Suppress("ClassName")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import unnamed.AnyModifier

/** Size modifiers in R8's shapes; dp values arrive as raw floats. */
object c {
    private fun Modifier.any(): AnyModifier = AnyModifier.of(this)!!

    private fun real(modifier: Modifier): Modifier = AnyModifier.unwrap(modifier)

    /** FillWholeMaxSize: Modifier.fillMaxSize(). */
    @JvmField
    val c: AnyModifier = Modifier.fillMaxSize().any()

    /** fillMaxHeight(fraction). */
    @JvmStatic
    fun b(modifier: Modifier, fraction: Float): AnyModifier = real(modifier).fillMaxHeight(fraction).any()

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float): AnyModifier = real(modifier).fillMaxWidth(fraction).any()

    /** heightIn(min, max) with the $default mask (1 min, 2 max: Dp.Unspecified). */
    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Float, mask: Int): AnyModifier =
        real(modifier).heightIn(
            min = if (mask and 1 != 0) Dp.Unspecified else min.dp,
            max = if (mask and 2 != 0) Dp.Unspecified else max.dp,
        ).any()

    /** size(size). */
    @JvmStatic
    fun l(modifier: Modifier, size: Float): AnyModifier = real(modifier).size(size.dp).any()

    /** size(width, height). */
    @JvmStatic
    fun m(modifier: Modifier, width: Float, height: Float): AnyModifier = real(modifier).size(width.dp, height.dp).any()

    /** Modifier.width(width) (R8 folded the Modifier receiver). */
    @JvmStatic
    fun o(width: Float): AnyModifier = Modifier.width(width.dp).any()

    /** width(width). */
    @JvmStatic
    fun p(modifier: Modifier, width: Float): AnyModifier = real(modifier).width(width.dp).any()
}
