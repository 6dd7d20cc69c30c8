// kotlin.sequences.ConstrainedOnceSequence: a sequence over an iterator that can be walked once.
package unnamed;

import java.util.Iterator;

public final class OnceSequence<T> implements ItemSequence<T> {
    private final kotlin.sequences.Sequence<T> real;

    OnceSequence(Iterator<? extends T> iterator) {
        this.real = kotlin.sequences.SequencesKt.asSequence(iterator);
    }

    @Override
    public Iterator<T> iterator() {
        return real.iterator();
    }
}
