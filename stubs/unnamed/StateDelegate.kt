// Reader name of androidx.compose.runtime.State, used raw (StateHolderImpl is it).
package unnamed

interface StateDelegate : androidx.compose.runtime.State<Any?>
