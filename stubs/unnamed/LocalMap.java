// Reader name of androidx.compose.runtime.CompositionLocalMap: the composer's current locals under every name the code gives them.
package unnamed;

import androidx.compose.runtime.CompositionLocal;

/**
 * The runtime's current CompositionLocalMap seen as LocalMap, CompositionContext, LocalValues and
 * unnamed.CompositionLocalMap (the reader types of the one value currentCompositionLocalMap returns).
 * Reads go to the real map; equality is the real map's, so setting it on a node again is no change.
 */
public final class LocalMap implements CompositionContext, LocalValues {
    public final androidx.compose.runtime.CompositionLocalMap real;

    LocalMap(androidx.compose.runtime.CompositionLocalMap real) {
        this.real = real;
    }

    /** The real map behind a map the Java code passes on (a LocalMap or a real one). */
    public static androidx.compose.runtime.CompositionLocalMap unwrap(Object map) {
        return map instanceof LocalMap ? ((LocalMap) map).real : (androidx.compose.runtime.CompositionLocalMap) map;
    }

    @Override
    public <T> T get(CompositionLocal<T> key) {
        return real.get(key);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalMap ? real.equals(((LocalMap) other).real) : real.equals(other);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
