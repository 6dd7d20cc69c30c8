// Stands for androidx.compose.ui.text.font.FontListFamily (FontFamily(fonts)) over the app's resource fonts.
package unnamed;

import java.util.List;

public final class FontListFamily extends FontFamily {
    private final List<ResourceFont> fonts;
    private androidx.compose.ui.text.font.FontFamily built;

    /**
     * Unlike FontListFamily, an empty list passes here unchecked.
     */
    public FontListFamily(List<ResourceFont> fonts) {
        super(null);
        this.fonts = fonts;
    }

    @Override
    synchronized androidx.compose.ui.text.font.FontFamily real() {
        if (built == null) {
            built = FontListFamilyK.family(fonts);
        }
        return built;
    }
}
