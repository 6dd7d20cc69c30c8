// Reader name of the read side of Updates' state holder: a kotlinx StateFlow (its Kotlin callers collectAsState() it).
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface ReadableState<T> : StateFlow<T>
