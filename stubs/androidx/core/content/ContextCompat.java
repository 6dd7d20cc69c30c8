// Stand-in for androidx.core's ContextCompat (served only as an Android archive): the member the app calls.
package androidx.core.content;

import android.content.Context;
import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {}

    /** An executor that runs tasks on the main thread of [context]'s app. */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
