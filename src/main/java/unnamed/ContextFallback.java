package unnamed;

import android.content.Context;

import com.tallavik.app.ui.FixesKt;

/**
 * R8 lambda group of the app: permission-result callbacks with a fallback launcher. Kind 1 runs the action
 * when notifications were allowed, else opens the notification settings.
 */
public final class ContextFallback implements Callback1 {
    private final ResultLauncher launcher;
    private final Context context;
    private final Action action;
    private final int kind;
    private final boolean flag;

    public ContextFallback(ResultLauncher launcher, Context context, Action action, int kind, boolean flag) {
        this.launcher = launcher;
        this.context = context;
        this.action = action;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object granted) {
        return FixesKt.openNotificationSettingsOrRun(launcher, context, action, ((Boolean) granted).booleanValue());
    }
}
