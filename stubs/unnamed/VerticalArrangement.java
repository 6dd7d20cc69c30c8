// Stands for androidx.compose.foundation.layout.Arrangement.Vertical under another reader name.
package unnamed;

public interface VerticalArrangement extends ColumnArrangement {
}
