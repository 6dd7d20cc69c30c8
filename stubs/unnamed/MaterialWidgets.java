// Stands for material3 HorizontalDivider and IconButton (lowered, R8 shapes); also the Java step of the FilterChip forward (Tabs).
package unnamed;

public final class MaterialWidgets {
    private MaterialWidgets() {
    }

    /** HorizontalDivider(modifier, thickness, color); the masks address the same three parameters. */
    public static void divider(androidx.compose.ui.Modifier modifier, float thickness, long color,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        MaterialWidgetsK.divider(modifier, thickness, color, composer, changed, defaults);
    }

    /** IconButton with 5 of its 6 parameters (interactionSource dropped, defaulted). */
    public static void iconButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            Object colors, Object content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        MaterialWidgetsK.iconButton(onClick, modifier, enabled, (androidx.compose.material3.IconButtonColors) colors, null, content,
                composer, changed, defaults);
    }

    /**
     * Tabs' FilterChip: Kotlin cannot call the lowered @Composable, so Tabs forwards through here. R8
     * dropped FilterChip's second $changed int (always 0); the others address the 12 real parameters.
     */
    static void filterChip(boolean selected, kotlin.jvm.functions.Function0 onClick, Object label, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p5, Object p6, Object p7, Object p8, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        TabsK.filterChip(selected, onClick, label, modifier, enabled, p5, p6, (androidx.compose.ui.graphics.Shape) p7,
                (androidx.compose.material3.SelectableChipColors) p8, null, null, null, composer, changed, 0, defaults);
    }
}
