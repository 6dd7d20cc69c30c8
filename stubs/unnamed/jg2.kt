// Minified androidx.compose.runtime.snapshots.SnapshotStateMap (a final class), with its adapter (StateMapImpl).
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateMap

interface jg2 : MutableMap<Any?, Any?>

/** A real SnapshotStateMap seen as jg2 and TickState (reads and writes stay snapshot operations). */
class StateMapImpl(@JvmField val real: SnapshotStateMap<Any?, Any?>) : jg2, TickState, MutableMap<Any?, Any?> by real {
    override fun equals(other: Any?): Boolean = other === this || real == other
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()

    companion object {
        @JvmStatic
        fun mutableStateMapOf(): StateMapImpl = StateMapImpl(SnapshotStateMap())
    }
}
