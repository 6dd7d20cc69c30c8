// RoundedCornerShape values under the project's RoundedShape name.
package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object RoundedShapeK {
    /** A real RoundedCornerShape seen as a RoundedShape; material3's Shapes gets [real] back. */
    class Round(val real: RoundedCornerShape) : RoundedShape, Shape by real {
        override fun equals(other: Any?): Boolean = other is Round && other.real == real

        override fun hashCode(): Int = real.hashCode()
    }

    @JvmStatic
    fun dp(size: Float): RoundedShape = Round(RoundedCornerShape(size.dp))

    @JvmStatic
    fun percent(percent: Int): RoundedShape = Round(RoundedCornerShape(percent))

    /** The CornerBasedShape behind a project shape value (null stays null). */
    @JvmStatic
    fun corners(shape: Any?): CornerBasedShape? = when (shape) {
        null -> null
        is Round -> shape.real
        else -> shape as CornerBasedShape
    }
}
