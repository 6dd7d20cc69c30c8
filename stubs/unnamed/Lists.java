// Reader name of kotlin.collections.CollectionsKt (list helpers).
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static <T> List<T> minus(Iterable<? extends T> items, T item) {
        return CollectionsKt.minus(items, item);
    }

    /** collectionSizeOrDefault(items, 10). */
    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    /** joinToString$default(items, separator) with the other defaults (mask 62). */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaults) {
        // The delegate reads only the prefix, postfix and transform bits, so with the separator
        // bit set it still passes the given separator on, where the real $default would use ", ".
        return Iterables.joinToString(items, separator, prefix, postfix, transform, defaults);
    }

    public static <T> ArrayList<List<T>> chunked(Iterable<? extends T> items, int size) {
        return new ArrayList<>(CollectionsKt.chunked(items, size));
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> T getOrNull(List<? extends T> items, int index) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> T firstOrNull(List<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T first(List<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    /** toList(): an empty or one-element list in its compact form, else a copy. */
    public static <T> List<T> normalized(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
