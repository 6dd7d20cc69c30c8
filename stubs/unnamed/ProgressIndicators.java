// Stands for material3 LinearProgressIndicator (determinate) lowered in R8's shape, under another reader name.
package unnamed;

public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    /** LinearProgressIndicator(progress, modifier, ...) with material3's colours, cap and gap (see ProgressBars). */
    public static void linear(kotlin.jvm.functions.Function0 progress, androidx.compose.ui.Modifier modifier, long color,
            long trackColor, int strokeCap, float gapSize, Object drawStopIndicator, androidx.compose.runtime.Composer composer,
            int changed) {
        ProgressBars.determinate(progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, changed);
    }
}
