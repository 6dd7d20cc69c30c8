// Reader name of androidx.compose.runtime.CompositionLocalMap (see LocalMap).
package unnamed;

public interface LocalValues extends CompositionLocalMap {
}
