// Reader name of kotlin.collections.ArraysKt: take(array, n), the count first.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class Arrays {
    private Arrays() {
    }

    public static List<Byte> take(int n, byte[] array) {
        return ArraysKt.take(array, n);
    }
}
