// Stands for androidx.compose.ui.graphics.vector.PathNode.Close.
package unnamed;

public final class PathClose {
    public static final androidx.compose.ui.graphics.vector.PathNode INSTANCE = androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE;

    private PathClose() {
    }
}
