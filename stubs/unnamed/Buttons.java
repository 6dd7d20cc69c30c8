// Stands for material3 ButtonKt (Button, OutlinedButton, TextButton) lowered in R8's shapes, plus MaterialTheme reads.
package unnamed;

/**
 * R8 dropped some of the 10 button parameters (always defaulted: their $default bits are set) and
 * kept the real masks; each method puts nulls back in the dropped slots and passes the masks on.
 */
public final class Buttons {
    private Buttons() {
    }

    /** Button with 9 of its 10 parameters (contentPadding dropped). */
    public static void button(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object p3, Object p4, Object content,
            androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // contentPadding is passed as null; the real Button puts its own default in that slot only
        // when that parameter's bit is set in defaults.
        ButtonsK.button(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, (androidx.compose.foundation.BorderStroke) p3, null,
                (androidx.compose.foundation.interaction.MutableInteractionSource) p4,
                content, composer, changed, defaults);
    }

    /** Button with 8 of its 10 parameters. */
    public static void button(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object p3, Object content,
            androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // contentPadding and interactionSource are both passed as null, so both of their default
        // bits must be set.
        ButtonsK.button(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, (androidx.compose.foundation.BorderStroke) p3, null, null,
                content, composer, changed, defaults);
    }

    /** Button (FixesKt's filled fix button). */
    public static void filled(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object p3, Object p4, Object content,
            androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ButtonsK.button(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, (androidx.compose.foundation.BorderStroke) p3, null,
                (androidx.compose.foundation.interaction.MutableInteractionSource) p4,
                content, composer, changed, defaults);
    }

    /** OutlinedButton with 8 of its 10 parameters. */
    public static void outlined(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object p3, Object content,
            androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ButtonsK.outlinedButton(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, (androidx.compose.foundation.BorderStroke) p3, null, null,
                content, composer, changed, defaults);
    }

    /** OutlinedButton with 8 of its 10 parameters. */
    public static void outlinedButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object p3, Object content,
            androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ButtonsK.outlinedButton(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, (androidx.compose.foundation.BorderStroke) p3, null, null,
                content, composer, changed, defaults);
    }

    /** TextButton with 7 of its 10 parameters. */
    public static void textButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object content, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // border, contentPadding and interactionSource are passed as null; p0 to p2 fill shape,
        // colors and elevation, in TextButton's order after enabled.
        ButtonsK.textButton(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, null, null, null,
                content, composer, changed, defaults);
    }

    /** TextButton under its minified name. */
    public static void h(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            Object p0, Object p1, Object p2, Object content, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ButtonsK.textButton(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, null, null, null,
                content, composer, changed, defaults);
    }

    /** TextButton (ProtectedFolders' remove button; the masks address TextButton's 10 parameters). */
    public static void iconButton(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
            boolean enabled, Object p0, Object p1, Object p2, Object content, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        ButtonsK.textButton(onClick, modifier, enabled,
                (androidx.compose.ui.graphics.Shape) p0, (androidx.compose.material3.ButtonColors) p1,
                (androidx.compose.material3.ButtonElevation) p2, null, null, null,
                content, composer, changed, defaults);
    }

    /** MaterialTheme.colorScheme, as its holder. */
    public static Colors colorScheme(androidx.compose.runtime.Composer composer) {
        // Returns the current ColorScheme wrapped by DimensK.of, not the material3 object itself.
        return DimensK.of((androidx.compose.material3.ColorScheme) composer.consume(MaterialThemeKt.colorSchemeLocal()));
    }

    /** MaterialTheme.typography, as its holder. */
    public static ox2 typography(androidx.compose.runtime.Composer composer) {
        // Returns the Typography wrapped by ox2.of, not the material3 object itself.
        return ox2.of((androidx.compose.material3.Typography) composer.consume(MaterialThemeKt.typographyLocal()));
    }
}
