// Stands for androidx.compose.foundation.layout.Arrangement (minified name): g is spacedBy.
package unnamed;

public final class ff {
    private ff() {
    }

    /** Arrangement.spacedBy(space.dp); Kotlin callers use it as a row's and a column's arrangement. */
    public static ArrangementK.Spaced g(float space) {
        return ArrangementK.spacedBy(space);
    }
}
