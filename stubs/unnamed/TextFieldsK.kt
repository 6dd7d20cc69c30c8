// material3 OutlinedTextField(String): the @Composable behind TextFields and TextFieldHost.
@file:JvmName("TextFieldsK")
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.Unit

private fun slot(content: Any?): (@Composable () -> Unit)? =
    content?.let { Lambdas.content2(it) as @Composable () -> Unit }

/**
 * OutlinedTextField(value: String, ...) with its 23 parameters in the real order (top-level: the
 * lowered masks pass through). Slots arrive as Java content blocks, the keyboard options as the
 * project's KeyboardOptions holder; a null non-nullable parameter means material3's default.
 */
@JvmName("outlinedTextField")
@Composable
fun materialOutlinedTextField(
    value: String,
    onValueChange: kotlin.jvm.functions.Function1<*, *>,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: Any? = LocalTextStyle.current,
    label: Any? = null,
    placeholder: Any? = null,
    leadingIcon: Any? = null,
    trailingIcon: Any? = null,
    prefix: Any? = null,
    suffix: Any? = null,
    supportingText: Any? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    keyboardOptions: Any? = null,
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) {
    // Material3 declares modifier, visualTransformation, keyboardActions, shape and colors as
    // non-null, so a null passed from Java is rejected there; this stub instead turns a null in
    // any of them into the library default.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange as (String) -> Unit,
        modifier = TextStylesK.modifier(modifier),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = TextStylesK.style(textStyle) ?: LocalTextStyle.current,
        label = slot(label),
        placeholder = slot(placeholder),
        leadingIcon = slot(leadingIcon),
        trailingIcon = slot(trailingIcon),
        prefix = slot(prefix),
        suffix = slot(suffix),
        supportingText = slot(supportingText),
        isError = isError,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = KeyboardOptions.unwrap(keyboardOptions),
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape ?: OutlinedTextFieldDefaults.shape,
        colors = colors ?: OutlinedTextFieldDefaults.colors(),
    )
}
