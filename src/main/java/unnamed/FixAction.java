package unnamed;

import android.content.Context;

import com.tallavik.app.ui.FixesKt;

/** R8 lambda group of the app: Fixer routes. Kind 0 asks for the VPN consent, then runs the action. */
public final class FixAction implements Action {
    private final Context context;
    private final Action action;
    private final ResultLauncher launcher;
    private final int kind;

    public FixAction(Context context, Action action, ResultLauncher launcher, int kind) {
        this.context = context;
        this.action = action;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return FixesKt.requestVpnPermission(context, action, launcher);
    }
}
