// Stands for a scroll state (ScrollState or LazyListState, both ScrollableState) as the app's lambda holders type it.
package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** A real scroll state seen as a Scroller; [real] is the ScrollState/LazyListState itself. */
class Scroller private constructor(@JvmField val real: ScrollableState) : ScrollableState by real {
    companion object {
        /** Weak values too: a handle refers to its state. */
        private val handles = WeakHashMap<ScrollableState, WeakReference<Scroller>>()

        /** The Scroller of a real scroll state: the same one for the same state. */
        @JvmStatic
        fun of(state: ScrollableState): Scroller = synchronized(handles) {
            handles[state]?.get() ?: Scroller(state).also { handles[state] = WeakReference(it) }
        }
    }
}
