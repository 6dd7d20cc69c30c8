// Stands for foundation-layout SpacerKt.Spacer in R8's argument order (composer first, no $changed).
package unnamed;

public final class Spacers {
    private Spacers() {
    }

    /** Spacer(modifier) with $changed 0 (R8 dropped the always-zero mask). */
    public static void spacer(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(AnyModifier.unwrap(modifier), composer, 0);
    }
}
