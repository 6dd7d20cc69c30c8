// Stands for androidx.compose.ui.Alignment.Companion's constants as the lowered code names them.
package unnamed;

public final class Alignment {
    /** Alignment.CenterHorizontally. */
    public static final AnyAlignment Y = AnyAlignment.horizontal(androidx.compose.ui.Alignment.Companion.getCenterHorizontally());

    private Alignment() {
    }
}
