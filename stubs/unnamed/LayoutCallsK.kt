// The @Composable implementation behind LayoutCalls.lazyColumn: foundation LazyColumn over a Java content block.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit

object LayoutCallsK {
    /** The content (a Java Function1) gets the list scope as a LazyListBuilderImpl. */
    @JvmStatic
    @JvmName("lazyColumn")
    @Composable
    fun lazyColumn(
        modifier: Modifier?, state: Any?, contentPadding: Any?, reverseLayout: Boolean, verticalArrangement: Any?,
        horizontalAlignment: Any?, content: (Any?) -> Any?,
    ) {
        // No flingBehavior or overscroll effect reaches this call, so LazyColumn always uses its
        // own defaults for them, whatever the Java caller passed.
        LazyColumn(
            modifier = AnyModifier.unwrap(modifier) ?: Modifier,
            state = state as LazyListState? ?: rememberLazyListState(),
            contentPadding = contentPadding as PaddingValues? ?: PaddingValues(0.dp),
            reverseLayout = reverseLayout,
            verticalArrangement = verticalArrangement as Arrangement.Vertical?
                ?: if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment = horizontalAlignment as Alignment.Horizontal? ?: Alignment.Start,
        ) {
            content(LazyListBuilderImpl(this))
        }
    }
}
