// Stands for material3 OutlinedTextField(String) lowered in R8's shape (15 of its 23 parameters).
package unnamed;

public final class TextFields {
    private TextFields() {
    }

    /**
     * OutlinedTextField(value, onValueChange, modifier, enabled, textStyle, label, 2 of the slots 7..14,
     * keyboardOptions, keyboardActions, singleLine, maxLines, minLines, 2 of interactionSource/shape/colors).
     * The dropped eight (readOnly, isError, ...) are defaulted in every call's mask; R8 also dropped the
     * third $changed int (always 0): the remaining masks address the 23 real parameters and pass through.
     */
    public static void outlinedTextField(String value, kotlin.jvm.functions.Function1 onValueChange, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object textStyle, Object label, Object placeholder, Object leadingIcon, Object keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object interactionSource, Object shape,
            androidx.compose.runtime.Composer composer, int changed, int changed1, int defaults) {
        TextFieldsK.outlinedTextField(value, onValueChange, modifier, enabled, false, textStyle, label, placeholder, leadingIcon,
                null, null, null, null, false, null, keyboardOptions, (androidx.compose.foundation.text.KeyboardActions) keyboardActions,
                singleLine, maxLines, minLines, (androidx.compose.foundation.interaction.MutableInteractionSource) interactionSource,
                (androidx.compose.ui.graphics.Shape) shape, null, composer, changed, changed1, 0, defaults);
    }
}
