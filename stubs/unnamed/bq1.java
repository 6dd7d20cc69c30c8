// Minified androidx.lifecycle.ViewTreeViewModelStoreOwner (Android-only part of lifecycle-viewmodel): the owner tag of a view tree.
package unnamed;

import android.view.View;

public final class bq1 {
    private bq1() {
    }

    /**
     * findViewTreeViewModelStoreOwner; the tag is the one MainActivity sets. Typed Object until
     * lifecycle-viewmodel is on the compile class path (the caller only tests it for null).
     */
    public static Object b(View view) {
        return yp1.find(view, com.tallavik.app.R.id.view_tree_view_model_store_owner);
    }
}
