// A real androidx.compose.ui.text.TextStyle seen under the names the lowered code types text styles with (TextStyle, TextStyle2, TextLook).
package unnamed;

public final class AnyTextStyle implements TextStyle, TextStyle2, TextLook {
    public final androidx.compose.ui.text.TextStyle real;

    private AnyTextStyle(androidx.compose.ui.text.TextStyle real) {
        this.real = real;
    }

    public static AnyTextStyle of(androidx.compose.ui.text.TextStyle style) {
        return style == null ? null : new AnyTextStyle(style);
    }

    /** The real TextStyle behind a value (a real one or null passes through). */
    public static androidx.compose.ui.text.TextStyle unwrap(Object style) {
        return style instanceof AnyTextStyle ? ((AnyTextStyle) style).real : (androidx.compose.ui.text.TextStyle) style;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AnyTextStyle && real.equals(((AnyTextStyle) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
