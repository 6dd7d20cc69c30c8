// material3 Icon: the @Composable behind IconViews, IconComposables, IconButtons and IconKt.
@file:JvmName("IconViewsK")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Icon(imageVector or painter, contentDescription, modifier, tint): the real four parameters in the
 * real order (top-level, so the lowered masks pass through). The icon is an ImageVector, the
 * project's icon value (VectorIcon, holding one) or a Painter.
 */
@JvmName("icon")
@Composable
fun materialIcon(
    icon: Any,
    contentDescription: String?,
    modifier: Modifier? = Modifier,
    tint: Color = LocalContentColor.current,
) {
    val m = TextStylesK.modifier(modifier)
    when (icon) {
        is Painter -> Icon(icon, contentDescription, m, tint)
        else -> Icon(VectorIcon.unwrap(icon), contentDescription, m, tint)
    }
}
