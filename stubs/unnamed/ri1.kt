// Minified androidx.compose.runtime.MutableIntState, with its adapter (IntStateImpl).
package unnamed

import androidx.compose.runtime.MutableIntState

interface ri1 : MutableIntState

/** A real MutableIntState seen as ri1 and MutableIntValue; [of] hands out one adapter per real state. */
class IntStateImpl private constructor(@JvmField val real: MutableIntState) : ri1, MutableIntValue, MutableIntState by real {
    companion object {
        private val cache = java.util.WeakHashMap<MutableIntState, java.lang.ref.WeakReference<IntStateImpl>>()

        @JvmStatic
        fun of(state: MutableIntState): IntStateImpl {
            if (state is IntStateImpl) return state
            synchronized(cache) {
                cache[state]?.get()?.let { return it }
                return IntStateImpl(state).also { cache[state] = java.lang.ref.WeakReference(it) }
            }
        }

        @JvmStatic
        fun mutableIntStateOf(value: Int): IntStateImpl = of(androidx.compose.runtime.mutableIntStateOf(value))
    }
}
