// Stands for androidx.compose.ui.graphics.Shape (a name the lowered code types shapes with); values are AnyShape.
package unnamed;

public interface ShapeSpec extends androidx.compose.ui.graphics.Shape {
}
