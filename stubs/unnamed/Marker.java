// Reader name of the type of Composer.Empty (java.lang.Object). The declarations that used it hold Object now; the import stays.
package unnamed;

public interface Marker {
}
