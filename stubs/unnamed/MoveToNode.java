// Stands for androidx.compose.ui.graphics.vector.PathNode.MoveTo.
package unnamed;

/**
 * Unlike PathNode.MoveTo, this class is not itself a PathNode; the node is in real.
 */
public final class MoveToNode {
    public final androidx.compose.ui.graphics.vector.PathNode real;

    public MoveToNode(float x, float y) {
        this.real = new androidx.compose.ui.graphics.vector.PathNode.MoveTo(x, y);
    }
}
