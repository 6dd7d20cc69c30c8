// Stands for androidx.compose.foundation.gestures.Orientation (minified name; an enum, so a holder of the real constant).
package unnamed;

public final class gq1 {
    public static final gq1 Vertical = new gq1(androidx.compose.foundation.gestures.Orientation.Vertical);
    public static final gq1 Horizontal = new gq1(androidx.compose.foundation.gestures.Orientation.Horizontal);

    /** The real orientation. */
    public final androidx.compose.foundation.gestures.Orientation real;

    private gq1(androidx.compose.foundation.gestures.Orientation real) {
        this.real = real;
    }
}
