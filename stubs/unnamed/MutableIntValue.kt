// Reader name of androidx.compose.runtime.MutableIntState (IntStateImpl is it).
package unnamed

interface MutableIntValue : androidx.compose.runtime.MutableIntState
