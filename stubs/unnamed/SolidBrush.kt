// Stands for androidx.compose.ui.graphics.SolidColor (final in the library): one colour everywhere.
package unnamed

import kotlin.Unit

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb

/** [color] is a packed Color. */
open class SolidBrush(@JvmField val color: Long) : nm() {
    /** The library's own solid brush of the same colour. */
    val real: SolidColor get() = SolidColor(Color(color.toULong()))

    override fun createShader(size: Size): Shader = Shader.makeColor(Color(color.toULong()).toArgb())

    override fun equals(other: Any?): Boolean = other is SolidBrush && other.color == color

    override fun hashCode(): Int = color.hashCode()
}
