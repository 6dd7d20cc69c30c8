// Stands for androidx.compose.material3.ColorScheme under SortPageKt's reader name (mutedText).
package unnamed;

public class AppColors extends Dimens {
    protected AppColors(long[] colors) {
        super(colors);
    }
}
