// Stands for androidx.compose.ui.text.font.FontWeight under another name (NORMAL/STRONG: Normal and SemiBold).
package unnamed;

public class TextWeight extends FontWeight {
    public static final TextWeight NORMAL = new TextWeight(androidx.compose.ui.text.font.FontWeight.Companion.getNormal());
    public static final TextWeight STRONG = new TextWeight(androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold());
    public static final TextWeight strong = STRONG;

    TextWeight(androidx.compose.ui.text.font.FontWeight real) {
        super(real);
    }
}
