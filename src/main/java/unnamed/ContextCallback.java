package unnamed;

import android.content.Context;

import com.tallavik.app.ui.FixesKt;

/**
 * R8 lambda group of the app: activity-result callbacks that capture a Context and an action. Kind 4
 * starts the shield after the VPN consent, then runs the action.
 */
public final class ContextCallback implements Callback1 {
    private final Context context;
    private final int kind;
    private final Action action;

    public ContextCallback(Context context, int kind, Action action) {
        this.context = context;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke(Object result) {
        return FixesKt.startShieldAndRun(context, action, (ResultData) result);
    }
}
