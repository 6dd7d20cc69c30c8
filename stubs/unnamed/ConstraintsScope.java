// Stands for androidx.compose.foundation.layout.BoxWithConstraintsScope; content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface ConstraintsScope extends androidx.compose.foundation.layout.BoxWithConstraintsScope {
}
