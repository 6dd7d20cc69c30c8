// Stands for the boxed androidx.compose.ui.graphics.Color as an element of a gradient's colour list.
package unnamed;

public class ColorStop extends ColorValue {
    public ColorStop(long value) {
        super(value);
    }
}
