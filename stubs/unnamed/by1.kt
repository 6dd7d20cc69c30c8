// Minified androidx.compose.runtime.MutableState<String> as the produceState scope hands it on: the code calls setValue(v) on it.
package unnamed

interface by1 {
    fun setValue(value: Any?)
}
