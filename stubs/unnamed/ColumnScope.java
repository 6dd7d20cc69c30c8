// Stands for androidx.compose.foundation.layout.ColumnScope: the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface ColumnScope extends androidx.compose.foundation.layout.ColumnScope {
}
