// Stands for material3 LocalTypography (read as TextStyles, from Kotlin) under a reader name.
package unnamed;

public final class TypographyLocals {
    public static final LocalTheme.Typography LocalTypography = LocalTheme.Typography.INSTANCE;

    private TypographyLocals() {
    }
}
