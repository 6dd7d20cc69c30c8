// Minified kotlinx.coroutines.flow.StateFlow (Kotlin callers collectAsState() it). Kotlin, because Java
// cannot extend StateFlow (its two collect members clash in Java's eyes).
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
interface ek2<T> : StateFlow<T>
