// kotlin.enums.EnumEntriesKt.enumEntries(values), the entries list of an enum class.
package unnamed;

public final class Enums {
    private Enums() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] values) {
        return new EnumEntries<>(values);
    }
}
