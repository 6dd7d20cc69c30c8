// Stands for androidx.compose.ui.text.font.FontFamily as the lowered Java code types it (the real class is sealed, so this holds one).
package unnamed;

public class FontFamily {
    private androidx.compose.ui.text.font.FontFamily real;

    FontFamily(androidx.compose.ui.text.font.FontFamily real) {
        this.real = real;
    }

    /** The real family; a subclass may build it on first use. */
    androidx.compose.ui.text.font.FontFamily real() {
        return real;
    }

    /** The real FontFamily behind a value (a real one or null passes through). */
    public static Object unwrap(Object family) {
        return family instanceof FontFamily ? ((FontFamily) family).real() : family;
    }
}
