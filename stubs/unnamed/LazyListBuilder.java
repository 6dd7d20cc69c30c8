// Stands for androidx.compose.foundation.lazy.LazyListScope (LazyColumn content receiver); content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface LazyListBuilder extends androidx.compose.foundation.lazy.LazyListScope {
}
