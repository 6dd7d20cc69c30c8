// Reader name of androidx.compose.runtime.Composer.Companion (EMPTY is Composer.Empty).
package unnamed;

/** Reader name of Composer.Companion: {@code EMPTY} is the runtime's own Composer.Empty (an empty slot). */
public final class ComposerCompanion {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();

    private ComposerCompanion() {
    }
}
