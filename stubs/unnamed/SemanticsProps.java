// Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt.heading under the name the code uses.
package unnamed;

public final class SemanticsProps {
    private SemanticsProps() {
    }

    public static void heading(androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.heading(receiver);
    }
}
