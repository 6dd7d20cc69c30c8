// Stands for androidx.compose.foundation.layout.BoxWithConstraintsScope: the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface ConstraintsScope extends androidx.compose.foundation.layout.BoxWithConstraintsScope {
}
