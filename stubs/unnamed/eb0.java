// Minified kotlinx.coroutines.Dispatchers: b = IO.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class eb0 {
    public static final CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();

    private eb0() {
    }
}
