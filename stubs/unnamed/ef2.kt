// Stands for androidx.compose.material3.SnackbarHostState (minified name; a final class, so a holder of the real one).
package unnamed

import androidx.compose.material3.SnackbarHostState

/**
 * The project's handle on a real SnackbarHostState (which Kotlin screens create and show in
 * SnackbarHost). Every handle is a [SnackHost] ([SnackHost.of]), so it passes both names' casts.
 */
@Suppress("ClassName")
open class ef2 internal constructor(@JvmField val real: SnackbarHostState) : Store {
    /** showSnackbar(message) with the other parameters at their defaults. */
    suspend fun b(message: String) {
        real.showSnackbar(message)
    }
}
