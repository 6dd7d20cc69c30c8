// Stands for androidx.compose.material3.Shapes, built in R8's shape (small, medium, large + $default mask).
package unnamed;

import androidx.compose.material3.Shapes;

public final class EagleShapeSet {
    /** The real Shapes handed to MaterialTheme. */
    public final Shapes real;

    /**
     * Shapes(extraSmall, small, medium, large, extraLarge) with extraSmall and extraLarge dropped by
     * R8; the mask addresses the five real parameters, and a set bit keeps material3's default.
     */
    public EagleShapeSet(Object small, Object medium, Object large, int mask) {
        Shapes defaults = new Shapes();
        this.real = new Shapes(
                defaults.getExtraSmall(),
                (mask & 2) != 0 ? defaults.getSmall() : RoundedShapeK.corners(small),
                (mask & 4) != 0 ? defaults.getMedium() : RoundedShapeK.corners(medium),
                (mask & 8) != 0 ? defaults.getLarge() : RoundedShapeK.corners(large),
                defaults.getExtraLarge());
    }
}
