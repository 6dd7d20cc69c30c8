// Reader name of androidx.compose.runtime.Updater (set), merged by R8 with rememberScrollState, verticalScroll and resources().
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Updaters {
    private Updaters() {
    }

    /** Updater.set(value, block): runs block on the node when inserting or when value changed. */
    public static void set(androidx.compose.runtime.Composer composer, Object setter, Object value) {
        // Unlike Updater.set, which remembers and applies the value as given, this stub unwraps a
        // LocalMap or AnyModifier first, so the remembered value and the value the setter receives
        // are the real ones, and a new holder around an equal value does not run the setter again.
        Object v = real(value);
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), v)) {
            composer.updateRememberedValue(v);
            composer.apply(v, (kotlin.jvm.functions.Function2) setter);
        }
    }

    /** Updater.set (minified). */
    public static void s(androidx.compose.runtime.Composer composer, Object setter, Object value) {
        set(composer, setter, value);
    }

    /** The real value behind an adapter the code holds (locals map, modifier). */
    static Object real(Object value) {
        if (value instanceof LocalMap) {
            return ((LocalMap) value).real;
        }
        if (value instanceof AnyModifier) {
            return ((AnyModifier) value).real;
        }
        return value;
    }

    /** rememberScrollState() */
    public static ScrollState rememberScrollState(androidx.compose.runtime.Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static ScrollState rememberScroll(androidx.compose.runtime.Composer composer) {
        return rememberScrollState(composer);
    }

    public static ScrollState p(androidx.compose.runtime.Composer composer) {
        return rememberScrollState(composer);
    }

    /** Modifier.verticalScroll(state, enabled) */
    public static AnyModifier verticalScroll(androidx.compose.ui.Modifier modifier, ScrollState state, boolean enabled) {
        return AnyModifier.of(ScrollKt.verticalScroll(AnyModifier.unwrap(modifier), state, enabled, null, false));
    }

    public static AnyModifier r(androidx.compose.ui.Modifier modifier, ScrollState state, boolean enabled) {
        return verticalScroll(modifier, state, enabled);
    }

    /** resources(): LocalContext.current.resources. */
    public static Resources resources(androidx.compose.runtime.Composer composer) {
        return ((Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
    }
}
