// Reader name of androidx.compose.runtime.State (StateHolderImpl is it).
package unnamed

interface StateValue<T> : androidx.compose.runtime.State<T>
