// Minified androidx.lifecycle.ViewTreeLifecycleOwner (Android-only part of lifecycle-runtime): the LifecycleOwner tag of a view tree.
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

public final class yp1 {
    /**
     * Tag key of the owner. A plain key (no resource): the app's R has no view_tree_lifecycle_owner
     * id, and View.setTag only asks for a key outside the framework's range.
     */
    static final int VIEW_TREE_LIFECYCLE_OWNER = 0x7e000001;

    private yp1() {
    }

    /** findViewTreeLifecycleOwner: the nearest owner set on the view or a parent. */
    public static LifecycleOwner e(View view) {
        return (LifecycleOwner) find(view, VIEW_TREE_LIFECYCLE_OWNER);
    }

    /** setViewTreeLifecycleOwner */
    public static void p(View view, LifecycleOwner owner) {
        view.setTag(VIEW_TREE_LIFECYCLE_OWNER, owner);
    }

    static Object find(View view, int key) {
        View v = view;
        while (v != null) {
            Object tag = v.getTag(key);
            if (tag != null) {
                return tag;
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
