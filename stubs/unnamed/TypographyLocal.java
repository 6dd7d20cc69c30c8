// Stands for material3 LocalTypography (read as TypeScale) under a reader name.
package unnamed;

public final class TypographyLocal {
    public static final LocalTheme.Typography key = LocalTheme.Typography.INSTANCE;

    private TypographyLocal() {
    }
}
