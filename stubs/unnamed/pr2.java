// Stands for foundation's VerticalScrollableClipShape (minified holder; P is the shape).
package unnamed;

public final class pr2 {
    public static final androidx.compose.ui.graphics.Shape P = androidx.compose.foundation.Elements.verticalScrollableClipShape();

    private pr2() {
    }
}
