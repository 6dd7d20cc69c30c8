// A real androidx.compose.ui.unit.Density seen as unnamed.Density (what the lowered code casts LocalDensity's value to).
package unnamed

import kotlin.Unit

import androidx.compose.ui.unit.Density as RealDensity

class AnyDensity private constructor(@JvmField val real: RealDensity) : Density, RealDensity by real {
    override fun equals(other: Any?): Boolean = real == (if (other is AnyDensity) other.real else other)

    override fun hashCode(): Int = real.hashCode()

    companion object {
        /** The value as an unnamed.Density (one already is passes through; null stays null). */
        @JvmStatic
        fun of(density: RealDensity?): Density? = if (density == null || density is Density) density as Density? else AnyDensity(density)
    }
}
