// Stands for material3 TypographyKt (minified name): a is LocalTypography, read as ox2 (fields a..o).
package unnamed;

public final class px2 {
    public static final LocalTheme.Typography a = LocalTheme.Typography.INSTANCE;

    private px2() {
    }
}
