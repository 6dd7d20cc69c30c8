// kotlin.sequences.SequencesKt.asSequence(iterator).
package unnamed;

import java.util.Iterator;

public final class SequenceUtils {
    private SequenceUtils() {
    }

    public static <T> ItemSequence<T> ofIterator(Iterator<? extends T> iterator) {
        return new OnceSequence<>(iterator);
    }
}
