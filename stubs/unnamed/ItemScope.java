// Stands for androidx.compose.foundation.lazy.LazyItemScope; content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface ItemScope extends androidx.compose.foundation.lazy.LazyItemScope {
}
