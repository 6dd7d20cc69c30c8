package unnamed;

import android.content.Context;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: actions that capture a Context. Kind 0 opens the app's usage-access settings. */
public final class ContextAction implements Action {
    private final Context context;
    private final int kind;

    public ContextAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return SectionsKt.openAppSettings(context);
    }
}
