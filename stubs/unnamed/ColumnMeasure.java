// Stands for androidx.compose.ui.layout.MeasurePolicy (a column's) as the lowered code types it; values are AnyMeasurePolicy.
package unnamed;

public interface ColumnMeasure extends androidx.compose.ui.layout.MeasurePolicy {
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
    static AnyMeasurePolicy policy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement, androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.runtime.Composer composer, int changed) {
        return ColumnLayout.measurePolicy(arrangement, alignment, composer, changed);
    }
}
