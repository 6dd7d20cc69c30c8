// Stands for androidx.compose.ui.Alignment.Companion's constants as the lowered code names them.
package unnamed;

public final class AlignmentDefaults {
    /**
     * CENTER alone is the real Alignment; the other constants are AnyAlignment wrappers.
     */
    public static final androidx.compose.ui.Alignment CENTER = androidx.compose.ui.Alignment.Companion.getCenter();
    public static final AnyAlignment START = AnyAlignment.horizontal(androidx.compose.ui.Alignment.Companion.getStart());
    public static final AnyAlignment Start = START;
    public static final AnyAlignment start = START;
    public static final AnyAlignment columnAlignment = START;
    public static final AnyAlignment TOP = AnyAlignment.vertical(androidx.compose.ui.Alignment.Companion.getTop());
    public static final AnyAlignment CENTER_VERTICALLY =
            AnyAlignment.vertical(androidx.compose.ui.Alignment.Companion.getCenterVertically());
    public static final AnyAlignment centerVertically = CENTER_VERTICALLY;

    private AlignmentDefaults() {
    }
}
