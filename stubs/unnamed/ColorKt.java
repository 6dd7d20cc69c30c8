// Stands for androidx.compose.ui.graphics.ColorKt.Color(...) as the lowered code calls it: the packed Color value class as a long.
package unnamed;

public final class ColorKt {
    private ColorKt() {
    }

    public static long Color(long argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }

    public static long Color(int argb) {
        return androidx.compose.ui.graphics.ColorKt.Color(argb);
    }
}
