// A real androidx.compose.ui.graphics.Shape seen under the names the lowered code types shapes with (tc2, c51, ShapeSpec).
package unnamed

import kotlin.Unit

import androidx.compose.ui.graphics.Shape

class AnyShape private constructor(@JvmField val real: Shape) : Shape by real, tc2, c51, ShapeSpec {
    override fun equals(other: Any?): Boolean = real == (if (other is AnyShape) other.real else other)

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()

    companion object {
        @JvmStatic
        fun of(shape: Shape?): AnyShape? = if (shape == null || shape is AnyShape) shape as AnyShape? else AnyShape(shape)

        @JvmStatic
        fun unwrap(shape: Any?): Any? = if (shape is AnyShape) shape.real else shape
    }
}
