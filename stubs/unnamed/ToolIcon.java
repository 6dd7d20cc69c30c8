// Stands for androidx.compose.ui.graphics.vector.ImageVector under another name (a tool tile's icon); see VectorIcon.
package unnamed;

public class ToolIcon extends VectorIcon {
    ToolIcon(androidx.compose.ui.graphics.vector.ImageVector real) {
        super(real);
    }
}
