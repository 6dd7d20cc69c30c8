// Stands for androidx.compose.ui.graphics.vector.PathBuilder: records path nodes (nodes is the list it builds).
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import java.util.List;

public final class PathRecorder {
    private final PathBuilder real = new PathBuilder();
    public final List<PathNode> nodes = real.getNodes();

    public PathRecorder moveTo(float x, float y) {
        real.moveTo(x, y);
        return this;
    }

    public PathRecorder lineTo(float x, float y) {
        real.lineTo(x, y);
        return this;
    }

    public PathRecorder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        real.curveTo(x1, y1, x2, y2, x3, y3);
        return this;
    }

    public PathRecorder close() {
        real.close();
        return this;
    }
}
