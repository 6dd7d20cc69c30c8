// material3 Button, OutlinedButton and TextButton: the @Composable implementations behind the Java facade Buttons.
@file:Suppress("UNCHECKED_CAST")
@file:JvmName("ButtonsK")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope as RealRowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import kotlin.Unit

/*
 * Top-level functions (an object member's dispatch receiver would take the first $changed slot),
 * each with the real button's 10 parameters in the real order, so the lowered callers'
 * $changed/$default masks mean the same here and pass through. A null where the real parameter is
 * not nullable (shape, colors, contentPadding) means material3's default, as R8's folded calls pass it.
 */
@JvmName("button")
@Composable
fun materialButton(
    onClick: kotlin.jvm.functions.Function0<*>,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource? = null,
    content: Any,
) {
    // An explicit null elevation gets buttonElevation() here, whereas material3's Button takes a
    // null elevation to mean no elevation at all.
    Button(
        onClick = onClick as () -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        shape = shape ?: ButtonDefaults.shape,
        colors = colors ?: ButtonDefaults.buttonColors(),
        elevation = elevation ?: ButtonDefaults.buttonElevation(),
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        interactionSource = interactionSource,
        content = Scoped3(content) as @Composable RealRowScope.() -> Unit,
    )
}

@JvmName("outlinedButton")
@Composable
fun materialOutlinedButton(
    onClick: kotlin.jvm.functions.Function0<*>,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource? = null,
    content: Any,
) {
    // A null border gets outlinedButtonBorder(enabled) here, whereas material3's OutlinedButton
    // draws no border when null is passed explicitly.
    OutlinedButton(
        onClick = onClick as () -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        shape = shape ?: ButtonDefaults.outlinedShape,
        colors = colors ?: ButtonDefaults.outlinedButtonColors(),
        elevation = elevation,
        border = border ?: ButtonDefaults.outlinedButtonBorder(enabled),
        contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        interactionSource = interactionSource,
        content = Scoped3(content) as @Composable RealRowScope.() -> Unit,
    )
}

@JvmName("textButton")
@Composable
fun materialTextButton(
    onClick: kotlin.jvm.functions.Function0<*>,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource? = null,
    content: Any,
) {
    TextButton(
        onClick = onClick as () -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        shape = shape ?: ButtonDefaults.textShape,
        colors = colors ?: ButtonDefaults.textButtonColors(),
        elevation = elevation,
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
        interactionSource = interactionSource,
        content = Scoped3(content) as @Composable RealRowScope.() -> Unit,
    )
}
