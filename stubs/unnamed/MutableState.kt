// Reader name of the state holder StateFactory.create makes (shield/Updates): a kotlinx MutableStateFlow, also a ReadableState.
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface MutableState<T> : MutableStateFlow<T>, ReadableState<T>

/** A real MutableStateFlow seen as unnamed.MutableState (value writes and collectors stay the real flow's). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class FlowStateImpl<T>(@JvmField val real: MutableStateFlow<T>) : MutableState<T>, MutableStateFlow<T> by real
