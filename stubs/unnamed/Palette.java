// Stands for an R8-merged class: androidx.compose.ui.text.font.FontWeight (new Palette(w), EMPHASIS) and a colour holder read as .muted.
package unnamed;

public class Palette extends FontWeights {
    public static final Palette EMPHASIS = new Palette(600);

    /** The muted text colour (packed Color) when the value is the colour holder provided by LocalPalette. */
    public long muted;

    /** FontWeight(weight). */
    public Palette(int weight) {
        super(new androidx.compose.ui.text.font.FontWeight(weight));
    }

    /** The colour holder: its muted text colour (packed Color). */
    public static Palette colours(long muted) {
        Palette palette = new Palette(400);
        palette.muted = muted;
        return palette;
    }
}
