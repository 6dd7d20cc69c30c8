// Stands for androidx.compose.foundation.layout.FlowRowScope: the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface FlowRowScope extends androidx.compose.foundation.layout.FlowRowScope {
}
