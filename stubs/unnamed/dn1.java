// Stands for androidx.compose.ui.res.StringResources_androidKt.stringResource(id) in R8's shape: (composer, id), $changed dropped.
package unnamed;

public final class dn1 {
    private dn1() {
    }

    public static String t(androidx.compose.runtime.Composer composer, int id) {
        return StringResources.stringResource(composer, id);
    }
}
