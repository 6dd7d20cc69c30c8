// Reader name of kotlin.sequences.Sequence.
package unnamed;

public interface ItemSequence<T> extends kotlin.sequences.Sequence<T> {
}
