// Stand-in for androidx.activity.OnBackPressedCallback (androidx.activity is served only as an Android archive).
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

/** A back handler: enabled callbacks get the back press, the latest added first. */
public abstract class OnBackPressedCallback {
    private boolean enabled;
    final CopyOnWriteArrayList<Runnable> removers = new CopyOnWriteArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Takes this callback off every dispatcher it was added to. */
    public final void remove() {
        for (Runnable r : removers) {
            r.run();
        }
        removers.clear();
    }

    public abstract void handleOnBackPressed();
}
