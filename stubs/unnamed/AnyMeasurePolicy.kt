// A real androidx.compose.ui.layout.MeasurePolicy seen under every name the lowered code gives measure policies.
package unnamed

import kotlin.Unit

import androidx.compose.ui.layout.MeasurePolicy as RealMeasurePolicy

/** Delegates to the real policy (equal when the real ones are, so node updates skip as before). */
class AnyMeasurePolicy private constructor(@JvmField val real: RealMeasurePolicy) :
    RealMeasurePolicy by real, MeasurePolicy, ColumnMeasurePolicy, ColumnPolicy, RowMeasurePolicy, RowMeasure,
    BoxMeasurePolicy, LayoutPolicy, ColumnMeasure {

    override fun equals(other: Any?): Boolean = real == (if (other is AnyMeasurePolicy) other.real else other)

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()

    companion object {
        @JvmStatic
        fun of(policy: RealMeasurePolicy?): AnyMeasurePolicy? =
            if (policy == null || policy is AnyMeasurePolicy) policy as AnyMeasurePolicy? else AnyMeasurePolicy(policy)

        @JvmStatic
        fun unwrap(policy: Any?): Any? = if (policy is AnyMeasurePolicy) policy.real else policy
    }
}
