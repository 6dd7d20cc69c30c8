package unnamed;

import com.tallavik.app.ui.SectionsKt;

/** R8 lambda group of the app: actions that capture a Callback1. Kind 9 ticks every entry, 10 unticks them. */
public final class CallbackAction implements Action {
    private final Callback1 callback;
    private final int kind;

    public CallbackAction(Callback1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9:
                return SectionsKt.tickAllOn(callback);
            default:
                return SectionsKt.tickAllOff(callback);
        }
    }
}
