// Minified kotlinx.coroutines.flow.StateFlowImpl (private in the library), the object MutableStateFlow(v)
// returns: delegates to a real MutableStateFlow. j(v) is the value setter; k(expected, v) is
// updateState(expectedState, newState), into which R8 inlined the setter.
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class gk2<T> internal constructor(private val real: MutableStateFlow<T>) : rj1<T>, MutableStateFlow<T> by real {

    /** setValue. */
    fun j(value: T) {
        real.value = value
    }

    /** updateState: a null expected sets the value unconditionally. */
    @Suppress("UNCHECKED_CAST")
    fun k(expected: Any?, value: T): Boolean {
        if (expected == null) {
            real.value = value
            return true
        }
        return real.compareAndSet(expected as T, value)
    }

    override fun toString(): String = "MutableStateFlow($value)"
}
