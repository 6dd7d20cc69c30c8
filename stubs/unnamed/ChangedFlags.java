// Reader name of androidx.compose.runtime.RecomposeScopeImplKt: updateChangedFlags for restart calls.
package unnamed;

public final class ChangedFlags {
    private ChangedFlags() {
    }

    public static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
