// Minified kotlin.enums.EnumEntries (a subtype of the reader's EnumEntries).
package unnamed;

public class mh0<E extends Enum<E>> extends EnumEntries<E> {
    mh0(E[] entries) {
        super(entries);
    }
}
