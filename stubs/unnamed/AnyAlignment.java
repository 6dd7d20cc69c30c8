// A real Alignment.Horizontal or Alignment.Vertical seen under the names the lowered code types alignments with.
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class AnyAlignment implements HorizontalAlign, HorizontalAlignment, VerticalAlign, VerticalAlignment {
    public final Object real;

    private AnyAlignment(Object real) {
        this.real = real;
    }

    static AnyAlignment horizontal(androidx.compose.ui.Alignment.Horizontal real) {
        return new AnyAlignment(real);
    }

    static AnyAlignment vertical(androidx.compose.ui.Alignment.Vertical real) {
        return new AnyAlignment(real);
    }

    /** The real alignment behind a value. */
    public static Object unwrap(Object alignment) {
        return alignment instanceof AnyAlignment ? ((AnyAlignment) alignment).real : alignment;
    }

    /**
     * This align works only for a wrapper made by horizontal(), and the two-argument align only
     * for one made by vertical(); the other kind throws ClassCastException.
     */
    @Override
    public int align(int size, int space, LayoutDirection layoutDirection) {
        return ((androidx.compose.ui.Alignment.Horizontal) real).align(size, space, layoutDirection);
    }

    @Override
    public int align(int size, int space) {
        return ((androidx.compose.ui.Alignment.Vertical) real).align(size, space);
    }

    @Override
    public boolean equals(Object other) {
        return real.equals(unwrap(other));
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
