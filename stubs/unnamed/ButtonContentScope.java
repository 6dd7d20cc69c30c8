// Stands for androidx.compose.foundation.layout.RowScope (button content receiver); content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface ButtonContentScope extends androidx.compose.foundation.layout.RowScope {
}
