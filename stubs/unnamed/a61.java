// Stands for androidx.compose.foundation.lazy.LazyListScope (minified name): the type the project's content lambdas cast their scope to (see RowScopeK.wrap).
package unnamed;

public interface a61 extends androidx.compose.foundation.lazy.LazyListScope {
}
