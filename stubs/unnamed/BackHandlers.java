// Reader name of androidx.activity.compose.BackHandlerKt: BackHandler with R8's argument order.
package unnamed;

public final class BackHandlers {
    private BackHandlers() {
    }

    /** BackHandler(enabled, onBack) lowered: changed and default masks as the real function takes them. */
    public static void handleBack(boolean enabled, int changed, Action onBack, androidx.compose.runtime.Composer composer, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, onBack, composer, changed, defaults);
    }
}
