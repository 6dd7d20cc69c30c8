// Stands for the BoxWithConstraints content scope: the object the project casts, over the real scope.
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope

class ConstraintsScopeImpl(val real: BoxWithConstraintsScope) : ConstraintsScope, BoxWithConstraintsScope by real {
    /** maxWidth in dp, as the raw Float the Java code compares. */
    fun getMaxWidth(): Float = real.maxWidth.value
}
