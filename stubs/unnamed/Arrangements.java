// Stands for androidx.compose.foundation.layout.Arrangement under a third reader name.
package unnamed;

public final class Arrangements {
    public static final ArrangementK.Vertical COLUMN_TOP = ArrangementK.top;
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal ROW_START =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();

    private Arrangements() {
    }

    /** Arrangement.spacedBy(space.dp). */
    public static ArrangementK.Spaced spacedBy(float space) {
        return ArrangementK.spacedBy(space);
    }
}
