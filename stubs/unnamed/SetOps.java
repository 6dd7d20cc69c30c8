// Reader name of kotlin.collections.SetsKt (plus/minus of one element).
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetOps {
    private SetOps() {
    }

    public static <T> Set<T> minus(Set<? extends T> set, T item) {
        return SetsKt.minus(set, item);
    }

    public static <T> Set<T> plus(Set<? extends T> set, T item) {
        return SetsKt.plus(set, item);
    }
}
