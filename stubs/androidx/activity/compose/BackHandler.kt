// Stand-in for androidx.activity.compose.BackHandler (androidx.activity-compose is served only as an Android archive).
@file:JvmName("BackHandlerKt")

package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner

/** While [enabled], a back press on the activity runs [onBack] instead of the default back. */
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack.value()
            }
        }
    }
    SideEffect { callback.isEnabled = enabled }
    val activity = LocalContext.current.findComponentActivity()
        ?: error("No ComponentActivity found to handle back presses")
    val owner = LocalLifecycleOwner.current
    DisposableEffect(activity, owner) {
        activity.onBackPressedDispatcher.addCallback(owner, callback)
        onDispose { callback.remove() }
    }
}
