// Stands for androidx.compose.foundation.layout.RowScope (minified name); content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface l42 extends androidx.compose.foundation.layout.RowScope {
}
