// Reader name of kotlin.jvm.internal.Intrinsics (t/s/n are its minified checkNotNullParameter/checkNotNullExpressionValue/areEqual), merged by R8 with CompositionLocalProvider and FlowRow.
package unnamed;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void t(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void s(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean n(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** CompositionLocalProvider(values) { content } */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void compositionLocalProvider(ProvidedValue[] values, Object content, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(ProvidedValue.unwrap(values), (kotlin.jvm.functions.Function2) Lambdas.content2(content), composer, changed);
    }

    /**
     * FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow,
     * maxLines, content): the null/0 arguments are the defaulted ones (mask 61), the masks are the real layout.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void flowRow(androidx.compose.ui.Modifier modifier, Object horizontalArrangement, Object verticalArrangement,
            Object itemVerticalAlignment, int maxItemsInEachRow, int maxLines, Object content, androidx.compose.runtime.Composer composer, int changed) {
        // Unlike the real lowered call, which takes its $default mask from the caller, this mask
        // is rebuilt from the values: a null argument or a 0 maxItemsInEachRow or maxLines counts
        // as left out, so an explicit 0 becomes FlowRow's own default.
        int defaults = (modifier == null ? 1 : 0) | (horizontalArrangement == null ? 2 : 0) | (verticalArrangement == null ? 4 : 0)
                | (itemVerticalAlignment == null ? 8 : 0) | (maxItemsInEachRow == 0 ? 16 : 0) | (maxLines == 0 ? 32 : 0);
        androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(AnyModifier.unwrap(modifier),
                (androidx.compose.foundation.layout.Arrangement.Horizontal) horizontalArrangement,
                (androidx.compose.foundation.layout.Arrangement.Vertical) verticalArrangement,
                (androidx.compose.ui.Alignment.Vertical) itemVerticalAlignment, maxItemsInEachRow, maxLines,
                (kotlin.jvm.functions.Function3) Lambdas.content3(content), composer, changed, defaults);
    }
}
