package unnamed;

import com.tallavik.app.ui.FixesKt;

/** R8 lambda group of the app: activity-result callbacks that capture an action. Kind 0 runs it on any result. */
public final class AfterResultCallback implements Callback1 {
    private final Action action;
    private final int kind;

    public AfterResultCallback(Action action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        return FixesKt.runAfterResult(action, (ResultData) result);
    }
}
