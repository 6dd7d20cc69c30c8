// Scope wrappers: the objects the project's Java content lambdas receive instead of the real layout scopes.
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import androidx.compose.foundation.layout.ColumnScope as RealColumnScope
import androidx.compose.foundation.layout.FlowRowScope as RealFlowRowScope
import androidx.compose.foundation.layout.RowScope as RealRowScope

/**
 * Real composables hand their content a real scope (RowScopeInstance, ColumnScopeInstance,
 * LazyItemScopeImpl, ...); the project's Java lambdas cast it to one of the `unnamed` scope names
 * (l42, ButtonScope, CardScope, ItemScope, ...). [wrap] gives, for each real scope, one object that
 * is every `unnamed` name of that scope kind and delegates to the real one.
 */
object RowScopeK {
    class Row(val real: RealRowScope) : l42, RowScope, ButtonScope, ButtonContentScope, RowContentScope,
        RealRowScope by real

    class FlowRow(val real: RealFlowRowScope) : FlowRowScope, l42, RowScope, ButtonScope, ButtonContentScope,
        RowContentScope, RealFlowRowScope by real

    class Column(val real: RealColumnScope) : ColumnScope, CardScope, RealColumnScope by real

    class Item(val real: LazyItemScope) : ItemScope, LazyItemScope by real

    private val cache = WeakHashMap<Any, WeakReference<Any>>()

    /** The wrapper of a real scope (the same one each time), or [scope] itself when it is no real scope. */
    @JvmStatic
    fun wrap(scope: Any?): Any? {
        if (scope == null || scope is Row || scope is FlowRow || scope is Column || scope is Item ||
            scope is LazyListBuilderImpl || scope is ConstraintsScopeImpl
        ) {
            return scope
        }
        synchronized(cache) {
            cache[scope]?.get()?.let { return it }
            val wrapped: Any = when (scope) {
                is LazyItemScope -> Item(scope)
                is BoxWithConstraintsScope -> ConstraintsScopeImpl(scope)
                is LazyListScope -> LazyListBuilderImpl(scope)
                is RealFlowRowScope -> FlowRow(scope)
                is RealRowScope -> Row(scope)
                is RealColumnScope -> Column(scope)
                else -> return scope
            }
            cache[scope] = WeakReference(wrapped)
            return wrapped
        }
    }
}

/**
 * A Java content block (an iy or a raw Java lambda) as a real `Scope.() -> Unit` composable lambda:
 * the scope argument reaches the Java code wrapped ([RowScopeK.wrap]), the composer through
 * [Lambdas.content3] (wrapped there). Equal for the same block, so recompositions see no change.
 */
class Scoped3(val target: Any) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        Lambdas.content3(target).invoke(RowScopeK.wrap(scope), composer, changed)

    override fun equals(other: Any?): Boolean = other is Scoped3 && other.target === target

    override fun hashCode(): Int = System.identityHashCode(target)
}
