// material3 HorizontalDivider and IconButton: the @Composables behind MaterialWidgets.
@file:JvmName("MaterialWidgetsK")
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.Unit

/** HorizontalDivider(modifier, thickness, color) (top-level: the lowered masks pass through). */
@JvmName("divider")
@Composable
fun materialDivider(
    modifier: Modifier? = Modifier,
    thickness: Dp = DividerDefaults.Thickness,
    color: Color = DividerDefaults.color,
) {
    HorizontalDivider(TextStylesK.modifier(modifier), thickness, color)
}

/** IconButton(onClick, modifier, enabled, colors, interactionSource, content) (top-level: masks pass through). */
@JvmName("iconButton")
@Composable
fun materialIconButton(
    onClick: kotlin.jvm.functions.Function0<*>,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors? = null,
    interactionSource: MutableInteractionSource? = null,
    content: Any,
) {
    IconButton(
        onClick = onClick as () -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        colors = colors ?: IconButtonDefaults.iconButtonColors(),
        interactionSource = interactionSource,
        content = Lambdas.content2(content) as @Composable () -> Unit,
    )
}
