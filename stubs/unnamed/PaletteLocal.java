// Stands for material3 LocalColorScheme (read as Palette) under a reader name.
package unnamed;

public final class PaletteLocal {
    public static final LocalTheme.Computed<Palette> key = LocalTheme.Computed.PALETTE;

    private PaletteLocal() {
    }
}
