// Minified androidx.compose.runtime.Composer.Companion: a is Composer.Empty, the slot never written.
package unnamed;

public final class bz {
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();

    private bz() {
    }
}
