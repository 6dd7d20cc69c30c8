// Stands for material3 LinearProgressIndicator (determinate and indeterminate) lowered in R8's shape.
package unnamed;

public final class ProgressBars {
    /**
     * R8 dropped the $default mask, which every call gave as the same constant: all parameters
     * after the modifier defaulted (the callers pass zeros there).
     */
    static final int DETERMINATE_DEFAULTS = 0b1111100;
    static final int INDETERMINATE_DEFAULTS = 0b11110;

    private ProgressBars() {
    }

    /** LinearProgressIndicator(progress, modifier, ...) with material3's colours, cap and gap. */
    public static void determinate(kotlin.jvm.functions.Function0 progress, androidx.compose.ui.Modifier modifier, long color,
            long trackColor, int strokeCap, float gapSize, Object drawStopIndicator, androidx.compose.runtime.Composer composer,
            int changed) {
        ProgressBarsK.determinate(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, changed,
                DETERMINATE_DEFAULTS);
    }

    /** The indeterminate LinearProgressIndicator(modifier, ...) with material3's colours, cap and gap. */
    public static void indeterminate(androidx.compose.ui.Modifier modifier, long color, long trackColor, int strokeCap, float gapSize,
            androidx.compose.runtime.Composer composer, int changed) {
        ProgressBarsK.indeterminate(modifier, color, trackColor, strokeCap, gapSize, composer, changed, INDETERMINATE_DEFAULTS);
    }
}
