// kotlin.enums.EnumEntries: the immutable list of an enum's constants (an enum's getEntries()).
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public class EnumEntries<E extends Enum<E>> extends AbstractList<E>
        implements kotlin.enums.EnumEntries<E>, RandomAccess, java.io.Serializable {
    private final E[] entries;

    EnumEntries(E[] entries) {
        this.entries = entries.clone();
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public boolean contains(Object element) {
        return element instanceof Enum && indexOf(element) >= 0;
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        int ordinal = ((Enum<?>) element).ordinal();
        return ordinal < entries.length && entries[ordinal] == element ? ordinal : -1;
    }

    @Override
    public int lastIndexOf(Object element) {
        return indexOf(element);
    }
}
