// Stands for androidx.compose.foundation.layout.ColumnScope (Card content receiver): the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface CardScope extends androidx.compose.foundation.layout.ColumnScope {
}
