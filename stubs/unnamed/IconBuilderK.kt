// Kotlin side of IconBuilder: ImageVector.Builder and addPath (both take inline value types).
package unnamed

import kotlin.Unit

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

object IconBuilderK {
    @JvmStatic
    fun builder(name: String, width: Float, height: Float, autoMirror: Boolean): ImageVector.Builder =
        ImageVector.Builder(name, width.dp, height.dp, width, height, autoMirror = autoMirror)

    /**
     * Unlike addPath, passes no stroke brush, so stroke width, cap and miter draw nothing.
     */
    @JvmStatic
    fun addPath(builder: ImageVector.Builder, nodes: List<*>, fill: Any?, strokeWidth: Float, strokeCap: Int, miter: Float) {
        val path = nodes.map {
            when (it) {
                is MoveToNode -> it.real
                is LineToNode -> it.real
                else -> it as PathNode
            }
        }
        val brush: Brush? = if (fill is SolidBrush) fill.real else fill as Brush?
        builder.addPath(
            pathData = path, fill = brush, strokeLineWidth = strokeWidth,
            strokeLineCap = when (strokeCap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }, strokeLineMiter = miter,
        )
    }
}
