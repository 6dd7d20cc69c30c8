// Stands for androidx.compose.foundation.layout.ColumnScope (Card content receiver); content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface CardScope extends androidx.compose.foundation.layout.ColumnScope {
}
