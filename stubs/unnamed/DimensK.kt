// ColorScheme conversions for the Dimens/Colors holders and LocalDimens.create (Color is a value class).
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import java.util.WeakHashMap

object DimensK {
    private fun c(packed: Long) = Color(packed.toULong())

    private fun Color.raw(): Long = value.toLong()

    private val cache = WeakHashMap<ColorScheme, Colors>()
    private val reals = WeakHashMap<Dimens, ColorScheme>()

    /** The real ColorScheme of a holder (built once per holder). */
    @JvmStatic
    fun real(dimens: Dimens): ColorScheme = synchronized(reals) {
        reals.getOrPut(dimens) {
            val v = dimens.colors
            ColorScheme(
            primary = c(v[0]),
            onPrimary = c(v[1]),
            primaryContainer = c(v[2]),
            onPrimaryContainer = c(v[3]),
            inversePrimary = c(v[4]),
            secondary = c(v[5]),
            onSecondary = c(v[6]),
            secondaryContainer = c(v[7]),
            onSecondaryContainer = c(v[8]),
            tertiary = c(v[9]),
            onTertiary = c(v[10]),
            tertiaryContainer = c(v[11]),
            onTertiaryContainer = c(v[12]),
            background = c(v[13]),
            onBackground = c(v[14]),
            surface = c(v[15]),
            onSurface = c(v[16]),
            surfaceVariant = c(v[17]),
            onSurfaceVariant = c(v[18]),
            surfaceTint = c(v[19]),
            inverseSurface = c(v[20]),
            inverseOnSurface = c(v[21]),
            error = c(v[22]),
            onError = c(v[23]),
            errorContainer = c(v[24]),
            onErrorContainer = c(v[25]),
            outline = c(v[26]),
            outlineVariant = c(v[27]),
            scrim = c(v[28]),
            surfaceBright = c(v[29]),
            surfaceContainer = c(v[30]),
            surfaceContainerHigh = c(v[31]),
            surfaceContainerHighest = c(v[32]),
            surfaceContainerLow = c(v[33]),
            surfaceContainerLowest = c(v[34]),
            surfaceDim = c(v[35]),
            ).also { synchronized(cache) { cache[it] = dimens as? Colors ?: Colors(v) } }
        }
    }

    /** The holder of a real ColorScheme: the same object for the same scheme. */
    @JvmStatic
    fun of(s: ColorScheme): Colors = synchronized(cache) {
        cache.getOrPut(s) {
            Colors(
                longArrayOf(
                s.primary.raw(),
                s.onPrimary.raw(),
                s.primaryContainer.raw(),
                s.onPrimaryContainer.raw(),
                s.inversePrimary.raw(),
                s.secondary.raw(),
                s.onSecondary.raw(),
                s.secondaryContainer.raw(),
                s.onSecondaryContainer.raw(),
                s.tertiary.raw(),
                s.onTertiary.raw(),
                s.tertiaryContainer.raw(),
                s.onTertiaryContainer.raw(),
                s.background.raw(),
                s.onBackground.raw(),
                s.surface.raw(),
                s.onSurface.raw(),
                s.surfaceVariant.raw(),
                s.onSurfaceVariant.raw(),
                s.surfaceTint.raw(),
                s.inverseSurface.raw(),
                s.inverseOnSurface.raw(),
                s.error.raw(),
                s.onError.raw(),
                s.errorContainer.raw(),
                s.onErrorContainer.raw(),
                s.outline.raw(),
                s.outlineVariant.raw(),
                s.scrim.raw(),
                s.surfaceBright.raw(),
                s.surfaceContainer.raw(),
                s.surfaceContainerHigh.raw(),
                s.surfaceContainerHighest.raw(),
                s.surfaceContainerLow.raw(),
                s.surfaceContainerLowest.raw(),
                s.surfaceDim.raw(),
                ),
            )
        }
    }

    /**
     * lightColorScheme(...) in R8's shape: the 25 colours every caller passes; the 11 others
     * (inversePrimary, tertiaryContainer, onTertiaryContainer, surfaceTint, inverseSurface,
     * inverseOnSurface, errorContainer, onErrorContainer, scrim, surfaceBright, surfaceDim) keep
     * material3's light defaults, as the callers' masks ask.
     */
    @JvmStatic
    fun light(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        error: Long,
        onError: Long,
        outline: Long,
        outlineVariant: Long,
        surfaceContainer: Long,
        surfaceContainerHigh: Long,
        surfaceContainerHighest: Long,
        surfaceContainerLow: Long,
        surfaceContainerLowest: Long,
    ): Colors = of(
        lightColorScheme(
            primary = c(primary),
            onPrimary = c(onPrimary),
            primaryContainer = c(primaryContainer),
            onPrimaryContainer = c(onPrimaryContainer),
            secondary = c(secondary),
            onSecondary = c(onSecondary),
            secondaryContainer = c(secondaryContainer),
            onSecondaryContainer = c(onSecondaryContainer),
            tertiary = c(tertiary),
            onTertiary = c(onTertiary),
            background = c(background),
            onBackground = c(onBackground),
            surface = c(surface),
            onSurface = c(onSurface),
            surfaceVariant = c(surfaceVariant),
            onSurfaceVariant = c(onSurfaceVariant),
            error = c(error),
            onError = c(onError),
            outline = c(outline),
            outlineVariant = c(outlineVariant),
            surfaceContainer = c(surfaceContainer),
            surfaceContainerHigh = c(surfaceContainerHigh),
            surfaceContainerHighest = c(surfaceContainerHighest),
            surfaceContainerLow = c(surfaceContainerLow),
            surfaceContainerLowest = c(surfaceContainerLowest),
        ),
    )

    /** darkColorScheme() with material3's dark tokens. */
    @JvmStatic
    fun dark(): Colors = of(darkColorScheme())
}
