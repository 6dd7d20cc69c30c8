// Minified R8-merged holder: androidx.savedstate.ViewTreeSavedStateRegistryOwner.get (Android-only) and one material icon getter.
package unnamed;

import android.view.View;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.savedstate.SavedStateRegistryOwner;

public final class zp1 {
    private zp1() {
    }

    /** findViewTreeSavedStateRegistryOwner; the tag is the one MainActivity sets. */
    public static SavedStateRegistryOwner f(View view) {
        return (SavedStateRegistryOwner) yp1.find(view, com.tallavik.app.R.id.view_tree_saved_state_registry_owner);
    }

    /** The "starting" icon of the home header. */
    public static ImageVector j() {
        return RefreshKt.getRefresh(Icons.Filled.INSTANCE);
    }
}
