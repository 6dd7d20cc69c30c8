// Stands for androidx.compose.ui.text.TextStyle (a name the lowered code types text styles with) and its copy(); values are AnyTextStyle.
package unnamed;

public interface TextStyle2 {
    /**
     * TextStyle.copy$default in R8's shape: the style, colour, font size, weight, family, letter spacing, line height,
     * one dropped argument, and the real copy's default mask (bit 0 colour, 1 size, 2 weight, 5 family, 7 spacing, 17 line height).
     */
    static AnyTextStyle copy(Object style, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing,
            long lineHeight, Object dropped, int mask) {
        return AnyTextStyle.of(TextStyle2K.copy(AnyTextStyle.unwrap(style), color, fontSize,
                (androidx.compose.ui.text.font.FontWeight) FontWeight.unwrap(fontWeight),
                (androidx.compose.ui.text.font.FontFamily) FontFamily.unwrap(fontFamily), letterSpacing, lineHeight, mask));
    }
}
