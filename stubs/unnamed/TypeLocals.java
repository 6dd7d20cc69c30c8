// Stands for material3 LocalTypography (read as TypeScale) under a reader name.
package unnamed;

public final class TypeLocals {
    public static final LocalTheme.Typography TYPE_SCALE = LocalTheme.Typography.INSTANCE;

    private TypeLocals() {
    }
}
