// kotlinx.coroutines.Dispatchers under the reader's name: background = IO.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WorkDispatchers {
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();

    private WorkDispatchers() {
    }
}
