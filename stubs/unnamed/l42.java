// Stands for androidx.compose.foundation.layout.RowScope (minified name): the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface l42 extends androidx.compose.foundation.layout.RowScope {
}
