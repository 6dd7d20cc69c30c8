// Minified androidx.lifecycle.ViewTreeViewModelStoreOwner (Android-only part of lifecycle-viewmodel): the owner tag of a view tree.
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;

public final class bq1 {
    private bq1() {
    }

    /** findViewTreeViewModelStoreOwner; the tag is the one MainActivity sets. */
    public static ViewModelStoreOwner b(View view) {
        return (ViewModelStoreOwner) yp1.find(view, com.tallavik.app.R.id.view_tree_view_model_store_owner);
    }
}
