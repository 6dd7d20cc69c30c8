// Reader name of androidx.compose.runtime.DisposableEffectScope (a final class the runtime hands to effects).
package unnamed;

/**
 * Only a cast target ((DisposableScope) obj in BoundArgDispatcher): the object the runtime passes is
 * its own final DisposableEffectScope, which no class here can be, so that cast line needs the real type.
 */
public final class DisposableScope {
    private DisposableScope() {
    }
}
