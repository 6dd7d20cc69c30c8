// Stands for androidx.compose.ui.text.font.FontFamily's companion constants as the code names them.
package unnamed;

public final class FontFamilies {
    public static final FontFamily monospace = new FontFamily(androidx.compose.ui.text.font.FontFamily.Companion.getMonospace());

    private FontFamilies() {
    }
}
