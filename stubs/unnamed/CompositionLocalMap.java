// Reader name of androidx.compose.runtime.CompositionLocalMap (the composer's current locals, as LocalMap hands them out).
package unnamed;

public interface CompositionLocalMap extends androidx.compose.runtime.CompositionLocalMap {
}
