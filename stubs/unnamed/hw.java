// Stands for material3 ColorSchemeKt (minified name): a is LocalColorScheme, whose holder's field a is primary.
package unnamed;

public final class hw {
    public static final LocalTheme.Computed<Colors> a = LocalTheme.Computed.COLORS;

    private hw() {
    }
}
