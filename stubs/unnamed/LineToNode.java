// Stands for androidx.compose.ui.graphics.vector.PathNode.LineTo.
package unnamed;

/**
 * Has no equals, unlike the data class PathNode.LineTo it wraps.
 */
public final class LineToNode {
    public final androidx.compose.ui.graphics.vector.PathNode real;

    public LineToNode(float x, float y) {
        this.real = new androidx.compose.ui.graphics.vector.PathNode.LineTo(x, y);
    }
}
