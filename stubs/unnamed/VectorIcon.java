// Stands for androidx.compose.ui.graphics.vector.ImageVector as the lowered Java code types it (the real class is final, so this holds one).
package unnamed;

public class VectorIcon {
    public final androidx.compose.ui.graphics.vector.ImageVector real;

    VectorIcon(androidx.compose.ui.graphics.vector.ImageVector real) {
        this.real = real;
    }

    /** The icon under every name the code types icons with (VectorIcon, ToolIcon, ImageVector); null stays null. */
    public static ImageVector of(androidx.compose.ui.graphics.vector.ImageVector vector) {
        return vector == null ? null : new ImageVector(vector);
    }

    /** The real ImageVector behind a value (a real one or null passes through). */
    public static androidx.compose.ui.graphics.vector.ImageVector unwrap(Object icon) {
        return icon instanceof VectorIcon ? ((VectorIcon) icon).real : (androidx.compose.ui.graphics.vector.ImageVector) icon;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VectorIcon && real.equals(((VectorIcon) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
