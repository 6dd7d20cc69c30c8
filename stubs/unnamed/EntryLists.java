// kotlin.enums.EnumEntriesKt.enumEntries(values), the entries list of an enum class.
package unnamed;

public final class EntryLists {
    private EntryLists() {
    }

    public static <E extends Enum<E>> EntryList<E> of(E[] values) {
        return new EntryList<>(values);
    }
}
