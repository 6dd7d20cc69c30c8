// material3 Checkbox: the @Composable behind Checkboxes.
@file:JvmName("CheckboxesK")
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.Unit

/** Checkbox with its six parameters in the real order (top-level: the lowered masks pass through). */
@JvmName("checkbox")
@Composable
fun materialCheckbox(
    checked: Boolean,
    onCheckedChange: kotlin.jvm.functions.Function1<*, *>?,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    Checkbox(
        checked = checked,
        onCheckedChange = onCheckedChange as ((Boolean) -> Unit)?,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        colors = colors ?: CheckboxDefaults.colors(),
        interactionSource = interactionSource,
    )
}
