// Stands for the boxed androidx.compose.ui.graphics.Color (the value class's box) as the lowered code handles it: .value is the packed long.
package unnamed;

public class ColorValue {
    public static final long TRANSPARENT = ColorKt.Color(0x00000000L);
    public static final long BASE = ColorKt.Color(0xFF000000L);

    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
