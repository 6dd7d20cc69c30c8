// @Composable implementations behind the Java facades StateCollector/SnapshotStates/States/StateFactory (SnapshotStateKt).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState as realCollectAsState
import kotlinx.coroutines.flow.StateFlow

object StateCollectorK {
    /** StateFlow.collectAsState() with its context folded, as the adapter of the real State. */
    @JvmStatic
    @JvmName("collectAsState")
    @Composable
    fun collectAsState(flow: StateFlow<*>): StateHolderImpl = StateHolderImpl.of(flow.realCollectAsState())
}
