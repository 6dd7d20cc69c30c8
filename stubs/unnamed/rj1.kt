// Minified kotlinx.coroutines.flow.MutableStateFlow (Rules/Nav/ShieldState hold their flows under it; gk2 implements it).
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface rj1<T> : ek2<T>, MutableStateFlow<T>
