// Stands for androidx.compose.ui.text.font.FontWeight's companion constants as the code names them (titles SemiBold).
package unnamed;

public class FontWeights extends TextWeight {
    public static final FontWeights semiBold = new FontWeights(androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold());
    public static final FontWeights CARD_TITLE = semiBold;
    public static final FontWeights PAGE_TITLE = semiBold;
    /** Read by Kotlin source into a real Text's fontWeight. */
    public static final androidx.compose.ui.text.font.FontWeight title = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
    public static final androidx.compose.ui.text.font.FontWeight Label = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();

    FontWeights(androidx.compose.ui.text.font.FontWeight real) {
        super(real);
    }
}
