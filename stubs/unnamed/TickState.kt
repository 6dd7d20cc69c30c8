// Reader name of androidx.compose.runtime.snapshots.SnapshotStateMap (StateMapImpl is it).
package unnamed

interface TickState : MutableMap<Any?, Any?>
