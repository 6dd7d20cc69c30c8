// Stands for foundation-layout PaddingKt under its R8 name (the app's lowered code calls it as androidx.compose.foundation.layout.a).
@file:Suppress("ClassName")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.AnyModifier

/** Modifier.padding in R8's shapes; dp values arrive as raw floats, a set mask bit keeps the default 0. */
object a {
    /** padding(all). */
    @JvmStatic
    fun h(modifier: Modifier, all: Float): AnyModifier = AnyModifier.of(AnyModifier.unwrap(modifier).padding(all.dp))!!

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): AnyModifier =
        AnyModifier.of(AnyModifier.unwrap(modifier).padding(horizontal = horizontal.dp, vertical = vertical.dp))!!

    /** padding(horizontal, vertical) with the $default mask (1 horizontal, 2 vertical). */
    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): AnyModifier =
        i(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** padding(start, top, end, bottom) with the $default mask (1 start, 2 top, 4 end, 8 bottom). */
    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): AnyModifier =
        AnyModifier.of(
            AnyModifier.unwrap(modifier).padding(
                start = if (mask and 1 != 0) 0.dp else start.dp,
                top = if (mask and 2 != 0) 0.dp else top.dp,
                end = if (mask and 4 != 0) 0.dp else end.dp,
                bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
            ),
        )!!
}
