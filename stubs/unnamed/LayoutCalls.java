// Stands for an R8-merged holder: ComposedModifierKt.materializeModifier, material3 Card and foundation LazyColumn as the code calls them.
package unnamed;

import androidx.compose.runtime.Composer;

public final class LayoutCalls {
    private LayoutCalls() {
    }

    /** materializeModifier(composer, modifier). */
    public static AnyModifier materialize(Composer composer, androidx.compose.ui.Modifier modifier) {
        return AnyModifier.of(androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, AnyModifier.unwrap(modifier)));
    }

    /** CardKt.Card(modifier, shape, colors, elevation, content) (border dropped by R8); see ComposedModifierFactory.card. */
    public static void card(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Shape shape,
            androidx.compose.material3.CardColors colors, androidx.compose.material3.CardElevation elevation, Object content,
            Composer composer, int changed, int defaults) {
        ComposedModifierFactory.card(modifier, shape, colors, elevation, content, composer, changed, defaults);
    }

    /**
     * LazyColumn in R8's order: $changed, $default, state, contentPadding, verticalArrangement, composer, horizontalAlignment,
     * content (LazyListScope receiver), flingBehavior, modifier, overscrollEffect, reverseLayout. Parameters whose $default
     * bit is set (1 state, 2 contentPadding, 3 reverseLayout, 4 arrangement, 5 alignment, 6 fling, 8 overscroll) take the
     * library's defaults.
     */
    @SuppressWarnings("rawtypes")
    public static void lazyColumn(int changed, int defaults, Object state, Object contentPadding, Object verticalArrangement,
            Composer composer, Object horizontalAlignment, kotlin.jvm.functions.Function1 content, Object flingBehavior,
            androidx.compose.ui.Modifier modifier, Object overscrollEffect, boolean reverseLayout) {
        LayoutCallsK.lazyColumn((defaults & 1) != 0 ? null : modifier, (defaults & 2) != 0 ? null : state,
                (defaults & 4) != 0 ? null : contentPadding, (defaults & 8) == 0 && reverseLayout,
                (defaults & 16) != 0 ? null : verticalArrangement, (defaults & 32) != 0 ? null : AnyAlignment.unwrap(horizontalAlignment),
                content, composer, 0);
    }
}
