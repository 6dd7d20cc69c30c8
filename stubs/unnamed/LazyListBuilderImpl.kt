// Stands for the LazyListScope a LazyColumn hands its content: every unnamed name of it, over the real scope.
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import kotlin.Unit

@Suppress("UNCHECKED_CAST")
class LazyListBuilderImpl(val real: LazyListScope) : LazyListBuilder, a61, LazyListScope by real {
    /** LazyListScope.items(count, key, contentType, itemContent); the content is a Java block (an iy). */
    fun addItems(count: Int, key: Any?, contentType: Any?, itemContent: Any) {
        real.items(
            count,
            key as ((Int) -> Any)?,
            (contentType ?: { _: Int -> null }) as (Int) -> Any?,
            Lambdas.content3(itemContent) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
