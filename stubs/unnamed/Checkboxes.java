// Stands for material3 CheckboxKt.Checkbox lowered in R8's shape (5 of its 6 parameters).
package unnamed;

public final class Checkboxes {
    private Checkboxes() {
    }

    /** Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource); the dropped one is defaulted. */
    public static void checkbox(boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object colors, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        CheckboxesK.checkbox(checked, onCheckedChange, modifier, enabled, (androidx.compose.material3.CheckboxColors) colors, null,
                composer, changed, defaults);
    }
}
