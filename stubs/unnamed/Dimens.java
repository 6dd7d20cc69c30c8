// Stands for androidx.compose.material3.ColorScheme: ThemeKt builds and copies it, screens read colours as fields.
package unnamed;

/**
 * A ColorScheme as the project handles it: the 36 colours (packed Color values) in the real
 * constructor's order, and fields under the reader names the screens use. Values read back from a
 * composition local are the most derived holder, {@link Colors} (see DimensK.of).
 */
public class Dimens {
    /** The 36 colours in ColorScheme's constructor order (primary .. surfaceDim). */
    public final long[] colors;
    /** primary. */
    public final long primary;
    public final long accent;
    /** primaryContainer / onPrimaryContainer. */
    public final long accentContainer;
    public final long onAccentContainer;
    /** onSurfaceVariant. */
    public final long mutedText;
    public final long subtle;
    /** surfaceVariant. */
    public final long chipBack;
    /** outline. */
    public final long outline;

    public Dimens(
            long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long inversePrimary, long secondary,
            long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long tertiaryContainer,
            long onTertiaryContainer, long background, long onBackground, long surface, long onSurface, long surfaceVariant,
            long onSurfaceVariant, long surfaceTint, long inverseSurface, long inverseOnSurface, long error, long onError,
            long errorContainer, long onErrorContainer, long outline, long outlineVariant, long scrim, long surfaceBright,
            long surfaceContainer, long surfaceContainerHigh, long surfaceContainerHighest, long surfaceContainerLow, long surfaceContainerLowest, long surfaceDim) {
        this(new long[]{
                primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary,
                onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer,
                onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant,
                onSurfaceVariant, surfaceTint, inverseSurface, inverseOnSurface, error, onError,
                errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright,
                surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, surfaceDim});
    }

    protected Dimens(long[] colors) {
        this.colors = colors;
        this.primary = colors[0];
        this.accent = colors[0];
        this.accentContainer = colors[2];
        this.onAccentContainer = colors[3];
        this.mutedText = colors[18];
        this.subtle = colors[18];
        this.chipBack = colors[17];
        this.outline = colors[26];
    }

    /** Slots of ColorScheme.copy that R8 kept, in the order copy() takes them. */
    private static final int[] COPY_SLOTS = {0, 1, 2, 3, 9, 10, 13, 14, 15, 16, 18, 26};

    /**
     * ColorScheme.copy(...) in R8's shape: the 12 colours it kept (primary, onPrimary,
     * primaryContainer, onPrimaryContainer, tertiary, onTertiary, background, onBackground, surface,
     * onSurface, onSurfaceVariant, outline) and the $default mask over the 36 real indices; a slot
     * whose bit is set keeps the base colour.
     */
    public static Dimens copy(Dimens base, long c0, long c1, long c2, long c3, long c4, long c5, long c6, long c7,
            long c8, long c9, long c10, long c11, int mask) {
        long[] given = {c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11};
        long[] colors = base.colors.clone();
        for (int i = 0; i < COPY_SLOTS.length; i++) {
            int slot = COPY_SLOTS[i];
            if ((mask & (1 << slot)) == 0) {
                colors[slot] = given[i];
            }
        }
        return new Colors(colors);
    }
}
