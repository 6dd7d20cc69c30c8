// Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription in R8's argument order (value, receiver).
package unnamed;

public final class Semantics {
    private Semantics() {
    }

    public static void contentDescription(String description, androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(receiver, description);
    }
}
