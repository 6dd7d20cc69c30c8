// Stands for androidx.compose.foundation.lazy.LazyListScope (LazyColumn content receiver): the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface LazyListBuilder extends androidx.compose.foundation.lazy.LazyListScope {
}
