// Stands for androidx.compose.ui.layout.MeasurePolicy (a name the lowered code types measure policies with); values are AnyMeasurePolicy.
package unnamed;

public interface MeasurePolicy extends androidx.compose.ui.layout.MeasurePolicy {
}
