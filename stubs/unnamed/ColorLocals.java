// Stands for material3 LocalColorScheme (read as AppColors/Colors) under a reader name.
package unnamed;

public final class ColorLocals {
    public static final LocalTheme.Computed<Colors> COLORS = LocalTheme.Computed.COLORS;
    public static final LocalTheme.Computed<Colors> LocalColors = LocalTheme.Computed.COLORS;

    private ColorLocals() {
    }
}
