// Stands for androidx.compose.material3.Typography: ThemeKt builds one, screens read its styles as fields.
package unnamed;

import androidx.compose.material3.Typography;

/**
 * A Typography as the project reads it: the 15 styles as fields, plus the reader names some files
 * give a few of them. Every value read back from a composition local is the most derived holder,
 * {@link ox2} (see {@link ox2#of}), so it passes the casts to Theme, TypeScale, TextStyles and ox2.
 */
public class Theme {
    public final AnyTextStyle displayLarge;
    public final AnyTextStyle displayMedium;
    public final AnyTextStyle displaySmall;
    public final AnyTextStyle headlineLarge;
    public final AnyTextStyle headlineMedium;
    public final AnyTextStyle headlineSmall;
    public final AnyTextStyle titleLarge;
    public final AnyTextStyle titleMedium;
    public final AnyTextStyle titleSmall;
    public final AnyTextStyle bodyLarge;
    public final AnyTextStyle bodyMedium;
    public final AnyTextStyle bodySmall;
    public final AnyTextStyle labelLarge;
    public final AnyTextStyle labelMedium;
    public final AnyTextStyle labelSmall;
    /** Reader names: titleStyle is titleMedium, bodyStyle bodyMedium, noteStyle and smallStyle bodySmall. */
    public final AnyTextStyle titleStyle;
    public final AnyTextStyle bodyStyle;
    public final AnyTextStyle noteStyle;
    public final AnyTextStyle smallStyle;
    /** The real Typography these fields come from. */
    public final Typography real;

    /** Typography() with material3's default styles. */
    public Theme() {
        this(new Typography());
    }

    public Theme(
            Object displayLarge,
            Object displayMedium,
            Object displaySmall,
            Object headlineLarge,
            Object headlineMedium,
            Object headlineSmall,
            Object titleLarge,
            Object titleMedium,
            Object titleSmall,
            Object bodyLarge,
            Object bodyMedium,
            Object bodySmall,
            Object labelLarge,
            Object labelMedium,
            Object labelSmall) {
        this(new Typography(
                unwrap(displayLarge),
                unwrap(displayMedium),
                unwrap(displaySmall),
                unwrap(headlineLarge),
                unwrap(headlineMedium),
                unwrap(headlineSmall),
                unwrap(titleLarge),
                unwrap(titleMedium),
                unwrap(titleSmall),
                unwrap(bodyLarge),
                unwrap(bodyMedium),
                unwrap(bodySmall),
                unwrap(labelLarge),
                unwrap(labelMedium),
                unwrap(labelSmall)));
    }

    protected Theme(Typography typography) {
        this.real = typography;
        this.displayLarge = style(typography.getDisplayLarge());
        this.displayMedium = style(typography.getDisplayMedium());
        this.displaySmall = style(typography.getDisplaySmall());
        this.headlineLarge = style(typography.getHeadlineLarge());
        this.headlineMedium = style(typography.getHeadlineMedium());
        this.headlineSmall = style(typography.getHeadlineSmall());
        this.titleLarge = style(typography.getTitleLarge());
        this.titleMedium = style(typography.getTitleMedium());
        this.titleSmall = style(typography.getTitleSmall());
        this.bodyLarge = style(typography.getBodyLarge());
        this.bodyMedium = style(typography.getBodyMedium());
        this.bodySmall = style(typography.getBodySmall());
        this.labelLarge = style(typography.getLabelLarge());
        this.labelMedium = style(typography.getLabelMedium());
        this.labelSmall = style(typography.getLabelSmall());
        this.titleStyle = titleMedium;
        this.bodyStyle = bodyMedium;
        this.noteStyle = bodySmall;
        this.smallStyle = bodySmall;
    }

    /** A real style as the fields hold it. */
    static AnyTextStyle style(androidx.compose.ui.text.TextStyle style) {
        return AnyTextStyle.of(style);
    }

    /** The real style behind a value the project passes. */
    static androidx.compose.ui.text.TextStyle unwrap(Object style) {
        return AnyTextStyle.unwrap(style);
    }
}
