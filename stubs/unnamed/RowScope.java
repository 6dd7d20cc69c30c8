// Stands for androidx.compose.foundation.layout.RowScope: the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface RowScope extends androidx.compose.foundation.layout.RowScope {
}
