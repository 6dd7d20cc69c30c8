// Reader name of kotlin.enums.EnumEntries (a subtype of the reader's EnumEntries).
package unnamed;

public class EntryList<E extends Enum<E>> extends EnumEntries<E> {
    EntryList(E[] entries) {
        super(entries);
    }
}
