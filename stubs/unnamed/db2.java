// Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt (e: setContentDescription with the arguments swapped).
package unnamed;

public final class db2 {
    private db2() {
    }

    public static void e(String description, androidx.compose.ui.semantics.SemanticsPropertyReceiver receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setContentDescription(receiver, description);
    }
}
