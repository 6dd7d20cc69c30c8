package unnamed;

import com.tallavik.app.ui.SortPageKt;

/** R8 lambda group of the app: restart blocks that capture an action. Kind 5 reruns SortCard(onStart). */
public final class ComposableRestartLambda implements Function2 {
    private final Action action;
    private final int changed;
    private final int kind;

    public ComposableRestartLambda(Action action, int changed, int kind) {
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return SortPageKt.updateSortCard(action, changed, (UiComposer) composer, ((Number) force).intValue());
    }
}
