// Stands for androidx.compose.foundation.layout.FlowRowScope; content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface FlowRowScope extends androidx.compose.foundation.layout.FlowRowScope {
}
