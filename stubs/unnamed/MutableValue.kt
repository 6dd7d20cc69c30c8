// Reader name of androidx.compose.runtime.MutableState (StateHolderImpl is it).
package unnamed

interface MutableValue<T> : androidx.compose.runtime.MutableState<T>
