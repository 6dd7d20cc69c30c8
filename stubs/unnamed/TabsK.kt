// material3 FilterChip: the @Composable behind Tabs.
@file:JvmName("TabsK")
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.material3.SelectableChipElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.Unit

/**
 * FilterChip with its 12 parameters in the real order (top-level: the lowered masks pass through).
 * The Java label and icons reach it through [Lambdas.content2] (composer wrapped).
 */
@JvmName("filterChip")
@Composable
fun materialFilterChip(
    selected: Boolean,
    onClick: kotlin.jvm.functions.Function0<*>,
    label: Any,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    leadingIcon: Any? = null,
    trailingIcon: Any? = null,
    shape: Shape? = null,
    colors: SelectableChipColors? = null,
    elevation: SelectableChipElevation? = null,
    border: BorderStroke? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    // A null shape, colors, elevation or border falls back here to its FilterChipDefaults value,
    // whereas material3 FilterChip types these four parameters as non-null.
    FilterChip(
        selected = selected,
        onClick = onClick as () -> Unit,
        label = Lambdas.content2(label) as @Composable () -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        leadingIcon = leadingIcon?.let { Lambdas.content2(it) as @Composable () -> Unit },
        trailingIcon = trailingIcon?.let { Lambdas.content2(it) as @Composable () -> Unit },
        shape = shape ?: FilterChipDefaults.shape,
        colors = colors ?: FilterChipDefaults.filterChipColors(),
        elevation = elevation ?: FilterChipDefaults.filterChipElevation(),
        border = border ?: FilterChipDefaults.filterChipBorder(enabled, selected),
        interactionSource = interactionSource,
    )
}
