// Stands for material3 LocalColorScheme (read as Palette) under a reader name.
package unnamed;

public final class LocalPalette {
    public static final LocalTheme.Computed<Palette> current = LocalTheme.Computed.PALETTE;

    private LocalPalette() {
    }
}
