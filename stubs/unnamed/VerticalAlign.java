// Stands for androidx.compose.ui.Alignment.Vertical (a name the lowered code types it with); values are AnyAlignment.
package unnamed;

public interface VerticalAlign extends androidx.compose.ui.Alignment.Vertical {
}
