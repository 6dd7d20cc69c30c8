// Stands for material3 IconKt.Icon (lowered: icon, contentDescription, modifier, tint, composer, $changed, $default) under a reader name.
package unnamed;

public final class IconComposables {
    private IconComposables() {
    }

    /** Icon(icon, contentDescription, modifier, tint); the masks address the same four parameters. */
    public static void Icon(Object icon, String contentDescription, androidx.compose.ui.Modifier modifier, long tint,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        IconViewsK.icon(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** Icon(icon, contentDescription, modifier, tint); the masks address the same four parameters. */
    public static void a(Object icon, String contentDescription, androidx.compose.ui.Modifier modifier, long tint,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        IconViewsK.icon(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
