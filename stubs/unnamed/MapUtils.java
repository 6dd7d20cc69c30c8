// kotlin.collections.MapsKt.mapOf(vararg pairs) over the reader's Pair.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> toMap(Pair[] pairs) {
        // An empty array gives a new, mutable LinkedHashMap here, unlike Kotlin's mapOf, which
        // returns the shared read-only emptyMap().
        LinkedHashMap<K, V> map = new LinkedHashMap<>(MapSizing.capacity(pairs.length));
        for (Pair pair : pairs) {
            map.put((K) pair.first, (V) pair.second);
        }
        return map;
    }
}
