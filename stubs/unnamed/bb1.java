// Stands for an R8-merged static holder: RectangleShapeKt.RectangleShape (e) and one Icons getter (u, the "protected" row icon).
package unnamed;

public final class bb1 {
    /** RectangleShape. */
    public static final AnyShape e = AnyShape.of(androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());

    private bb1() {
    }

    /** Shield on and no issues: Icons.Filled.CheckCircle. */
    public static androidx.compose.ui.graphics.vector.ImageVector u() {
        return androidx.compose.material.icons.filled.CheckCircleKt.getCheckCircle(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
