// Minified androidx.compose.runtime.MutableState, used raw; a StateHolder (the code passes qj1 values where StateHolder is declared).
package unnamed

interface qj1 : StateHolder<Any?>
