// Stands for RoundedCornerShape(size.dp) under another reader name (ThemeKt's shape set).
package unnamed;

public final class CornerSizes {
    private CornerSizes() {
    }

    /** RoundedCornerShape(size.dp). */
    public static RoundedShape of(float size) {
        return RoundedShapeK.dp(size);
    }
}
