package unnamed;

import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: actions that capture a state. Kind 3 opens the quick help, 4 closes it,
 * 5 closes the open chapter.
 */
public final class StateAction implements Action {
    private final int kind;
    private final StateHolder state;

    public StateAction(int kind, StateHolder state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                return SectionsKt.showOpen(state);
            case 4:
                return SectionsKt.closeOpen(state);
            default:
                return SectionsKt.collapseOpen(state);
        }
    }
}
