// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult (androidx.activity-compose is served only as an Android archive).
@file:JvmName("ActivityResultRegistryKt")

package androidx.activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import java.util.UUID

/** The ComponentActivity a composition's context belongs to. */
internal fun Context.findComponentActivity(): ComponentActivity? {
    var c: Context? = this
    while (c != null) {
        if (c is ComponentActivity) return c
        c = (c as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Registers [contract] with the activity's result registry while this composable is in the
 * composition; results go to the latest [onResult].
 */
@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    val key = rememberSaveable { UUID.randomUUID().toString() }
    val activity = LocalContext.current.findComponentActivity()
        ?: error("No ComponentActivity found to register an ActivityResultLauncher with")
    val registry = activity.activityResultRegistry
    val managed = remember { ManagedActivityResultLauncher<I, O>(contract) }
    DisposableEffect(registry, key, contract) {
        managed.launcher = registry.register(key, contract) { currentOnResult.value(it) }
        onDispose { managed.launcher?.unregister() }
    }
    return managed
}
