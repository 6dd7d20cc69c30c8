// Stands for androidx.compose.material3.SnackbarHostState under a reader name: the handle class every ef2 is.
package unnamed

import androidx.compose.material3.SnackbarHostState
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class SnackHost private constructor(real: SnackbarHostState) : ef2(real) {
    companion object {
        /** Weak values too: a handle refers to its state. */
        private val handles = WeakHashMap<SnackbarHostState, WeakReference<SnackHost>>()

        /** The handle of a real SnackbarHostState: the same handle for the same state. */
        @JvmStatic
        fun of(state: SnackbarHostState): SnackHost = synchronized(handles) {
            handles[state]?.get() ?: SnackHost(state).also { handles[state] = WeakReference(it) }
        }
    }
}
