// Stands for androidx.compose.ui.graphics.Shape (a name the lowered code types shapes with); values are AnyShape.
package unnamed;

public interface c51 extends androidx.compose.ui.graphics.Shape {
}
