// Stands for androidx.compose.foundation.layout.Arrangement (constants and spacedBy) under its reader name.
package unnamed;

public final class Arrangement {
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal Start =
            androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
    public static final ArrangementK.Vertical TOP = ArrangementK.top;
    public static final ArrangementK.Vertical Top = ArrangementK.top;
    public static final ArrangementK.Vertical top = ArrangementK.top;

    private Arrangement() {
    }

    /** Arrangement.spacedBy(space.dp). */
    public static ArrangementK.Spaced spacedBy(float space) {
        return ArrangementK.spacedBy(space);
    }

    /** spacedBy under its minified name. */
    public static ArrangementK.Spaced g(float space) {
        return ArrangementK.spacedBy(space);
    }
}
