// Stands for androidx.compose.foundation.layout.RowScope; content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface RowContentScope extends androidx.compose.foundation.layout.RowScope {
}
