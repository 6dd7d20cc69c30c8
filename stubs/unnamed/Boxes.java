// Stands for foundation-layout BoxKt: the content-less Box and the (cached) box measure policy.
package unnamed;

public final class Boxes {
    private Boxes() {
    }

    /** Box(modifier) with no content; $changed addresses the modifier as in the real function. */
    public static void box(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(AnyModifier.unwrap(modifier), composer, changed);
    }

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static AnyMeasurePolicy measurePolicy(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return AnyMeasurePolicy.of(
                androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
}
