package unnamed;

import android.content.Context;

import com.tallavik.app.ui.FixesKt;

/** R8 lambda group of the app: Fixer routes with two launchers. Kind 0 asks for the notification permission. */
public final class FixPermissionCallback implements Action {
    private final ResultLauncher permissionLauncher;
    private final ResultLauncher activityLauncher;
    private final Context context;
    private final Action action;
    private final int kind;

    public FixPermissionCallback(ResultLauncher permissionLauncher, ResultLauncher activityLauncher, Context context,
            Action action, int kind) {
        this.permissionLauncher = permissionLauncher;
        this.activityLauncher = activityLauncher;
        this.context = context;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return FixesKt.requestNotificationPermission(permissionLauncher, activityLauncher, context, action);
    }
}
