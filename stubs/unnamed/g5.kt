// Stands for an R8-merged static holder: Alignment.Companion constants (W CenterVertically, Y CenterHorizontally) and foundation's
// private HorizontalScrollableClipShape (j0: clips the sides, leaves room above and below for shadows).
package unnamed

import kotlin.Unit

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

object g5 {
    @JvmField
    val W: AnyAlignment = AlignmentDefaults.CENTER_VERTICALLY

    @JvmField
    val Y: AnyAlignment = Alignment.Y

    @JvmField
    val j0: Shape = object : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            val inflate = with(density) { 30.dp.roundToPx().toFloat() }
            return Outline.Rectangle(Rect(0f, -inflate, size.width, size.height + inflate))
        }
    }
}
