// Reader name of kotlin.enums.EnumEntries (a subtype of the reader's EnumEntries).
package unnamed;

public class EnumEntryList<E extends Enum<E>> extends EnumEntries<E> {
    EnumEntryList(E[] entries) {
        super(entries);
    }
}
