// Stands for androidx.compose.foundation.lazy.LazyItemScope: the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface ItemScope extends androidx.compose.foundation.lazy.LazyItemScope {
}
