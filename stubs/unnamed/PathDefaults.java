// Stands for androidx.compose.ui.graphics.vector.VectorKt's defaults: DefaultFillType (PathFillType.NonZero, 0).
package unnamed;

public final class PathDefaults {
    public static final int DEFAULT_TYPE = 0;

    private PathDefaults() {
    }
}
