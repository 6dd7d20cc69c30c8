// Reader name of androidx.compose.runtime.State (StateHolderImpl is it).
package unnamed

interface ReadableState<T> : androidx.compose.runtime.State<T>
