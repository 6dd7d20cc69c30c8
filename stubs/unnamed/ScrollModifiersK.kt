// The @Composable implementation behind ScrollModifiers.boxWithConstraints: foundation BoxWithConstraints over a Java content block.
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.Unit

object ScrollModifiersK {
    /** The content (a Java Function3 or iy) gets the scope as a ConstraintsScopeImpl. */
    @JvmStatic
    @JvmName("boxWithConstraints")
    @Composable
    fun boxWithConstraints(modifier: Modifier?, contentAlignment: Alignment?, content: Any) {
        @Suppress("UNCHECKED_CAST")
        BoxWithConstraints(
            modifier = AnyModifier.unwrap(modifier) ?: Modifier,
            contentAlignment = contentAlignment ?: Alignment.TopStart,
            content = Scoped3(content) as @Composable BoxWithConstraintsScope.() -> Unit,
        )
    }
}
