// Reader name of kotlinx.coroutines.CoroutineScope (see TaskScope for the chain).
package unnamed;

public interface Scope extends TaskScope {
}
