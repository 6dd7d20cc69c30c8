// Reader name of androidx.compose.runtime.RecomposeScopeImplKt: updateChangedFlags for restart calls.
package unnamed;

public final class RecomposeUtils {
    private RecomposeUtils() {
    }

    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
