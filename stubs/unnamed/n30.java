// Minified kotlinx.coroutines.CoroutineScope (see TaskScope for the chain).
package unnamed;

public interface n30 extends UiScope {
}
