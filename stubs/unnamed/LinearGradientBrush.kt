// Stands for androidx.compose.ui.graphics.LinearGradient (internal constructor): colours from start to end offset, as Brush.linearGradient.
package unnamed

import kotlin.Unit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

/** [start] and [end] are packed Offsets; [colors] are boxed Colors (ColorValue/ColorStop). */
class LinearGradientBrush(colors: List<ColorValue>, start: Long, end: Long) : nm() {
    private val real = Brush.linearGradient(
        colors.map { Color(it.value.toULong()) }, offset(start), offset(end),
    ) as ShaderBrush

    override fun createShader(size: Size): Shader = real.createShader(size)

    override fun equals(other: Any?): Boolean = other is LinearGradientBrush && other.real == real

    override fun hashCode(): Int = real.hashCode()

    private companion object {
        fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    }
}
