// Stands for androidx.compose.ui.platform.ComposeView under its R8 name (MainActivity's content view); the stand-in ComposeView does the work.
package unnamed;

import android.content.Context;

public class zy extends androidx.compose.ui.platform.ComposeView {
    public zy(Context context) {
        super(context);
    }
}
