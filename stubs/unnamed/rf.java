// kotlin.enums.EnumEntriesKt.enumEntries(values), the entries list of an enum class.
package unnamed;

public final class rf {
    private rf() {
    }

    public static <E extends Enum<E>> mh0<E> t(E[] values) {
        return new mh0<>(values);
    }
}
