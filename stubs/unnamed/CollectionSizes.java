// kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10).
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionSizes {
    private CollectionSizes() {
    }

    /**
     * The fallback is fixed at 10, the value returned for an Iterable that is not a Collection,
     * where the library takes it as an argument.
     */
    public static int sizeOf(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
