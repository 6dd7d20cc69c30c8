// Stand-in for androidx.activity.result.ActivityResultRegistry (androidx.activity is served only as an Android archive).
package androidx.activity.result;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Request codes for registered contracts: launch() asks onLaunch to start the contract's intent under
 * the key's request code, and dispatchResult() parses what comes back and hands it to the callback.
 */
public abstract class ActivityResultRegistry {
    private static final int INITIAL_REQUEST_CODE = 0x10000;

    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<Integer, Entry<?>> entries = new HashMap<>();
    /** Request codes launched whose result has not come yet: unregister keeps them, as androidx does. */
    private final Set<Integer> launched = new HashSet<>();
    private int nextCode = INITIAL_REQUEST_CODE;

    private static final class Entry<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        Entry(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }

        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }

    /** Starts the intent of {@code contract} for {@code input} (or answers at once) under {@code requestCode}. */
    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        Integer code = codes.get(key);
        if (code == null) {
            code = nextCode++;
            codes.put(key, code);
        }
        final int requestCode = code;
        entries.put(requestCode, new Entry<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            @SuppressWarnings("unchecked")
            public void launch(Object input) {
                launched.add(requestCode);
                onLaunch(requestCode, contract, (I) input);
            }

            @Override
            public void unregister() {
                ActivityResultRegistry.this.unregister(key);
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    final void unregister(String key) {
        Integer code = codes.get(key);
        if (code != null && !launched.contains(code)) {
            codes.remove(key);
            entries.remove(code);
        }
    }

    /** Delivers a result for a request code this registry handed out; false for any other code. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        Entry<?> entry = entries.get(requestCode);
        if (entry == null) {
            return false;
        }
        launched.remove(requestCode);
        entry.deliver(resultCode, data);
        return true;
    }

    /** An answer known without starting anything (getSynchronousResult), delivered on the main looper. */
    @SuppressWarnings("unchecked")
    public final <O> void dispatchResult(int requestCode, O result) {
        Entry<O> entry = (Entry<O>) entries.get(requestCode);
        launched.remove(requestCode);
        if (entry != null) {
            new Handler(Looper.getMainLooper()).post(() -> entry.callback.onActivityResult(result));
        }
    }
}
