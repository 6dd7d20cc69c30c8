// Reader name of androidx.compose.runtime.MutableState (StateHolderImpl is it).
package unnamed

interface FlagHolder<T> : androidx.compose.runtime.MutableState<T>
