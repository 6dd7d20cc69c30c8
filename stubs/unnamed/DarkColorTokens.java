// Stands for material3's internal ColorDarkTokens: the dark colours ThemeKt takes, read from darkColorScheme().
package unnamed;

public final class DarkColorTokens {
    /** darkColorScheme()'s 36 colours: each slot there is the token of the same name. */
    private static final long[] DARK = DimensK.dark().colors;

    public static final long inversePrimary = DARK[4];
    public static final long tertiaryContainer = DARK[11];
    public static final long onTertiaryContainer = DARK[12];
    public static final long inverseSurface = DARK[20];
    public static final long inverseOnSurface = DARK[21];
    public static final long errorContainer = DARK[24];
    public static final long onErrorContainer = DARK[25];
    public static final long scrim = DARK[28];
    public static final long surfaceBright = DARK[29];
    public static final long surfaceContainer = DARK[30];

    private DarkColorTokens() {
    }
}
