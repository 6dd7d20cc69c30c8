// Stands for androidx.compose.ui.res.StringResources_androidKt as the lowered code calls it (R8 order: composer first, $changed dropped).
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class StringResources {
    private StringResources() {
    }

    /** What the @ReadOnlyComposable readers do: LocalContext.current.resources, through the given composer. */
    static Resources resources(Composer composer) {
        // Reads only LocalContext, whereas Compose's own resources() reader also reads
        // LocalConfiguration first, so that a configuration change recomposes its callers; this
        // stub does not set up that dependency.
        return ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
    }

    public static String stringResource(Composer composer, int id) {
        return resources(composer).getString(id);
    }

    public static String stringResource(int id, Object[] formatArgs, Composer composer) {
        return resources(composer).getString(id, formatArgs);
    }

    public static String getString(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String string(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String t(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String text(Composer composer, int id) {
        return stringResource(composer, id);
    }

    public static String format(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    public static String formatted(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    public static String stringWithArgs(int id, Object[] formatArgs, Composer composer) {
        return stringResource(id, formatArgs, composer);
    }

    /** pluralStringResource(id, count, formatArgs). */
    public static String plural(int id, int count, Object[] formatArgs, Composer composer) {
        return resources(composer).getQuantityString(id, count, formatArgs);
    }
}
