// Stands for androidx.compose.material3.ColorScheme: the holder class every scheme read from a local is.
package unnamed;

/**
 * The most derived ColorScheme holder: a Dimens, AppColors and Colors at once. {@code hint} is
 * onSurfaceVariant (HomeModes3.kt); {@code a} is primary (the minified field HomeWords.kt reads).
 */
public class Colors extends AppColors {
    public final long hint;
    public final long a;

    Colors(long[] colors) {
        super(colors);
        this.hint = colors[18];
        this.a = colors[0];
    }
}
