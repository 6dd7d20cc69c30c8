// Reader name of androidx.compose.runtime.PersistentCompositionLocalMap, the composer's current locals (see LocalMap).
package unnamed;

public interface CompositionContext extends CompositionLocalMap {
}
