// Stands for RoundedCornerShapeKt: CircleShape-like FULL (50 percent corners) and RoundedCornerShape(dp).
package unnamed;

public final class RoundShapes {
    /** RoundedCornerShape(50%): a pill. */
    public static final RoundedShape FULL = RoundedShapeK.percent(50);

    private RoundShapes() {
    }

    /** RoundedCornerShape(size.dp). */
    public static RoundedShape rounded(float size) {
        return RoundedShapeK.dp(size);
    }
}
