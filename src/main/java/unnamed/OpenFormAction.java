package unnamed;

import com.tallavik.app.ui.ApplyKt;

/** R8 lambda group of the app: actions that capture two states. Kind 0 opens the licence form. */
public final class OpenFormAction implements Action {
    private final int kind;
    private final StateHolder openState;
    private final StateHolder lineState;

    public OpenFormAction(int kind, StateHolder openState, StateHolder lineState) {
        this.kind = kind;
        this.openState = openState;
        this.lineState = lineState;
    }

    @Override
    public Object invoke() {
        return ApplyKt.openForm(openState, lineState);
    }
}
