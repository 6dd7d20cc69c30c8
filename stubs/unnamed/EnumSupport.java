// kotlin.enums.EnumEntriesKt.enumEntries(values), the entries list of an enum class.
package unnamed;

public final class EnumSupport {
    private EnumSupport() {
    }

    public static <E extends Enum<E>> EnumEntryList<E> entriesOf(E[] values) {
        return new EnumEntryList<>(values);
    }
}
