// Stands for androidx.compose.ui.unit.Density(density, fontScale) (DensityImpl): a density with its own font scale.
package unnamed

import kotlin.Unit

class ScaledDensity(override val density: Float, override val fontScale: Float) : Density {
    override fun equals(other: Any?): Boolean =
        other is ScaledDensity && other.density == density && other.fontScale == fontScale

    override fun hashCode(): Int = 31 * density.hashCode() + fontScale.hashCode()

    override fun toString(): String = "ScaledDensity(density=$density, fontScale=$fontScale)"
}
