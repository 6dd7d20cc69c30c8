// kotlin.collections.CollectionsKt.sortWith (in place).
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class MutableLists {
    private MutableLists() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
