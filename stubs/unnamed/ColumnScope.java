// Stands for androidx.compose.foundation.layout.ColumnScope; content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface ColumnScope extends androidx.compose.foundation.layout.ColumnScope {
}
