// Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt's setters (contentDescription, heading) under the names the code uses.
package unnamed;

public final class SemanticsSetters {
    private SemanticsSetters() {
    }

    public static void setDescription(String description, androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(receiver, description);
    }

    public static void markHeading(androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.heading(receiver);
    }
}
