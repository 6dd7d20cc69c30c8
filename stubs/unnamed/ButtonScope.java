// Stands for androidx.compose.foundation.layout.RowScope (button content receiver): the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface ButtonScope extends androidx.compose.foundation.layout.RowScope {
}
