// Stands for androidx.compose.ui.graphics.vector.ImageVector under its own name; every icon value is one (see VectorIcon.of).
package unnamed;

public final class ImageVector extends ToolIcon {
    ImageVector(androidx.compose.ui.graphics.vector.ImageVector real) {
        super(real);
    }
}
