// Minified androidx.compose.runtime.State, used raw (StateHolderImpl is it).
package unnamed

interface dk2 : androidx.compose.runtime.State<Any?>
