// Stands for an R8-merged holder: RectangleShape and material3 IconButton as the code uses them.
package unnamed;

public final class Widgets {
    public static final AnyShape rectangleShape = bb1.e;

    private Widgets() {
    }

    /** IconButton(onClick, modifier, enabled, colors, content) (interactionSource dropped); see MaterialWidgets.iconButton. */
    @SuppressWarnings("rawtypes")
    public static void iconButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            Object colors, Object content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        MaterialWidgets.iconButton(onClick, modifier, enabled, colors, content, composer, changed, defaults);
    }
}
