// kotlin.enums.EnumEntriesKt.enumEntries(values), the entries list of an enum class.
package unnamed;

public final class EnumEntriesSupport {
    private EnumEntriesSupport() {
    }

    public static <E extends Enum<E>> EnumEntries<E> entriesOf(E[] values) {
        return new EnumEntries<>(values);
    }
}
