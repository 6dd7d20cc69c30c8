// Stands for an R8-merged holder: clip(modifier, shape), BoxWithConstraints, and the back arrow icon (Icons.AutoMirrored.Filled.ArrowBack).
package unnamed;

import androidx.compose.runtime.Composer;

public final class ScrollModifiers {
    private ScrollModifiers() {
    }

    public static AnyModifier clip(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return y43.m(modifier, shape);
    }

    /** BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints = false, content) (R8 dropped the boolean and $default). */
    public static void boxWithConstraints(androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment contentAlignment,
            Object content, Composer composer, int changed) {
        ScrollModifiersK.boxWithConstraints(modifier, contentAlignment, content, composer, 0);
    }

    public static ImageVector arrowBack() {
        return VectorIcon.of(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(
                androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE));
    }

    public static ImageVector u() {
        return arrowBack();
    }

    public static ImageVector getBackIcon() {
        return arrowBack();
    }
}
