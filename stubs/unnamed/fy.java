// Minified androidx.activity.compose.ComponentActivityKt: DefaultActivityContentLayoutParams (setContent's layout params).
package unnamed;

import android.view.ViewGroup;

public final class fy {
    public static final ViewGroup.LayoutParams a =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private fy() {
    }
}
