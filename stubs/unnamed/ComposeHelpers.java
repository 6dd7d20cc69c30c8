// Reader name of androidx.compose.runtime.Updater (set), merged by R8 with rememberScrollState and verticalScroll.
package unnamed;

import androidx.compose.foundation.ScrollState;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static void set(androidx.compose.runtime.Composer composer, Object setter, Object value) {
        Updaters.set(composer, setter, value);
    }

    public static ScrollState rememberScrollState(androidx.compose.runtime.Composer composer) {
        return Updaters.rememberScrollState(composer);
    }

    /**
     * Only enabled can be passed, with no fling behaviour or reverseScrolling, unlike foundation's
     * verticalScroll.
     */
    public static AnyModifier verticalScroll(androidx.compose.ui.Modifier modifier, ScrollState state, boolean enabled) {
        return Updaters.verticalScroll(modifier, state, enabled);
    }
}
