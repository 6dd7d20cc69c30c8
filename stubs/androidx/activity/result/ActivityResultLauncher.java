// Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity is served only as an Android archive).
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts its contract for an input. launch takes any input (it is also every minified launcher name
 * the decompiled code casts to: cb1, FileSaver, ResultLauncher, whose launch takes an Object).
 */
public abstract class ActivityResultLauncher<I> implements unnamed.cb1, unnamed.ResultLauncher {
    @Override
    public abstract void launch(Object input);

    public abstract void unregister();

    public abstract ActivityResultContract<I, ?> getContract();
}
