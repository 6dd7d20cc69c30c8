// Arrangement values under the project's arrangement names (Spacing, ColumnArrangement, VerticalArrangement).
package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement as RealArrangement

object ArrangementK {
    /** A real vertical arrangement (Top, ...) seen as the project's column-arrangement names. */
    class Vertical(val real: RealArrangement.Vertical) : VerticalArrangement, RealArrangement.Vertical by real {
        override fun equals(other: Any?): Boolean = other is Vertical && other.real == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }

    /** A real spacedBy arrangement seen as every arrangement name the project gives it. */
    class Spaced(val real: RealArrangement.HorizontalOrVertical) : Spacing, RealArrangement.HorizontalOrVertical by real {
        override fun equals(other: Any?): Boolean = other is Spaced && other.real == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }

    @JvmField
    val top: Vertical = Vertical(RealArrangement.Top)

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun spacedBy(space: Float): Spaced = Spaced(RealArrangement.spacedBy(space.dp))
}
