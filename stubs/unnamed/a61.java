// Stands for androidx.compose.foundation.lazy.LazyListScope (minified name); content lambdas cast their scope to it (RowScopeK.wrap).
package unnamed;

public interface a61 extends androidx.compose.foundation.lazy.LazyListScope {
}
