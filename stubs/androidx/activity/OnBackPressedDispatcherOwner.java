// Stand-in for androidx.activity.OnBackPressedDispatcherOwner (androidx.activity is served only as an Android archive).
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
