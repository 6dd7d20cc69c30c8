// Reader name of kotlin.comparisons.ComparisonsKt.
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class Comparisons {
    private Comparisons() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /**
     * Exactly two selectors here; Kotlin's compareBy takes any number.
     */
    @SuppressWarnings("unchecked")
    public static <T> Comparator<T> compareBy(kotlin.jvm.functions.Function1 first, kotlin.jvm.functions.Function1 second) {
        return ComparisonsKt.compareBy(new kotlin.jvm.functions.Function1[]{first, second});
    }
}
