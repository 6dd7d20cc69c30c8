// Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder in R8's shape (name, size in dp = viewport, autoMirror, default mask).
package unnamed;

import java.util.List;

public final class IconBuilder {
    final androidx.compose.ui.graphics.vector.ImageVector.Builder real;

    public IconBuilder(String name, float width, float height, boolean autoMirror, int defaults) {
        this.real = IconBuilderK.builder(name, width, height, (defaults & 128) == 0 && autoMirror);
    }

    /**
     * ImageVector.Builder.addPath in R8's shape: the nodes (MoveToNode/LineToNode/PathClose or real PathNodes),
     * the fill brush, stroke width, stroke cap and miter limit.
     */
    @SuppressWarnings("rawtypes")
    public static IconBuilder addPath(IconBuilder builder, List nodes, Object fill, float strokeWidth, int strokeCap, float miter) {
        IconBuilderK.addPath(builder.real, nodes, fill, strokeWidth, strokeCap, miter);
        return builder;
    }

    public ImageVector build() {
        return VectorIcon.of(real.build());
    }
}
