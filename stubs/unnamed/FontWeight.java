// Stands for androidx.compose.ui.text.font.FontWeight as the lowered Java code types it (the real class is final, so this holds one).
package unnamed;

public class FontWeight {
    public static final FontWeight Bold = new FontWeight(androidx.compose.ui.text.font.FontWeight.Companion.getBold());

    public final androidx.compose.ui.text.font.FontWeight real;

    FontWeight(androidx.compose.ui.text.font.FontWeight real) {
        this.real = real;
    }

    /** The real FontWeight behind a value (a real one or null passes through). */
    public static Object unwrap(Object weight) {
        return weight instanceof FontWeight ? ((FontWeight) weight).real : weight;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeight && real.equals(((FontWeight) other).real);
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
