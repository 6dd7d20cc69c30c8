// Stands for androidx.compose.ui.Alignment.Horizontal (a name the lowered code types it with); values are AnyAlignment.
package unnamed;

public interface HorizontalAlignment extends androidx.compose.ui.Alignment.Horizontal {
}
