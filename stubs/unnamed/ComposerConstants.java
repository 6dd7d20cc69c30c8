// Reader name of androidx.compose.runtime.Composer.Companion (its fields are Composer.Empty).
package unnamed;

/** Other reader names for Composer.Empty. */
public final class ComposerConstants {
    public static final Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
    public static final Object EMPTY = empty;
    public static final Object Empty = empty;
    public static final Object a = empty;

    private ComposerConstants() {
    }
}
