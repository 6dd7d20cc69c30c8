// @Composable implementation behind the Java facades Saveables/SaveableState/Saveable (RememberSaveableKt.rememberSaveable).
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable as realRememberSaveable

object SaveablesK {
    /** rememberSaveable(*inputs, saver, init) with R8's dropped key left to its default. */
    @JvmStatic
    @JvmName("rememberSaveable")
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>?, init: () -> Any?): Any {
        val make = init as () -> Any
        return if (saver == null) {
            realRememberSaveable<Any>(*inputs, init = make)
        } else {
            realRememberSaveable<Any>(*inputs, saver = saver as Saver<Any, Any>, init = make)
        }
    }
}
