// Stands for androidx.compose.foundation.layout.Arrangement.Vertical (a column's arrangement) as the lowered code types it.
package unnamed;

public interface ColumnArrangement extends androidx.compose.foundation.layout.Arrangement.Vertical {
}
