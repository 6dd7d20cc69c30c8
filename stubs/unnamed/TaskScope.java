// Reader name of kotlinx.coroutines.CoroutineScope.
package unnamed;

/**
 * Reader name of kotlinx.coroutines.CoroutineScope. The scope names form one chain
 * (n30 -> UiScope -> Scope -> TaskScope -> CoroutineScope), so one scope object passes every cast.
 */
public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
