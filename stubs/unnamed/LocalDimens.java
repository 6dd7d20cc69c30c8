// Stands for material3 LocalColorScheme (read as Dimens) and lightColorScheme (R8 shape) under a reader name.
package unnamed;

public final class LocalDimens {
    /** LocalColorScheme; consumed values are {@link Colors} holders. */
    public static final LocalTheme.Computed<Colors> local = LocalTheme.Computed.COLORS;
    public static final LocalTheme.Computed<Colors> LOCAL = LocalTheme.Computed.COLORS;

    private LocalDimens() {
    }

    /** lightColorScheme with the 25 colours kept by R8 and the two $default masks (always the same 11 defaults). */
    public static Dimens create(long primary, long onPrimary, long primaryContainer, long onPrimaryContainer, long secondary, long onSecondary,
            long secondaryContainer, long onSecondaryContainer, long tertiary, long onTertiary, long background,
            long onBackground, long surface, long onSurface, long surfaceVariant, long onSurfaceVariant, long error,
            long onError, long outline, long outlineVariant, long surfaceContainer, long surfaceContainerHigh,
            long surfaceContainerHighest, long surfaceContainerLow, long surfaceContainerLowest, int mask, int mask1) {
        return DimensK.light(primary, onPrimary, primaryContainer, onPrimaryContainer, secondary, onSecondary, secondaryContainer,
                onSecondaryContainer, tertiary, onTertiary, background, onBackground, surface, onSurface, surfaceVariant,
                onSurfaceVariant, error, onError, outline, outlineVariant, surfaceContainer, surfaceContainerHigh,
                surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest);
    }
}
