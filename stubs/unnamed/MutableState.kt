// Reader name of androidx.compose.runtime.MutableState (StateHolderImpl is it).
package unnamed

interface MutableState<T> : androidx.compose.runtime.MutableState<T>, ReadableState<T>
