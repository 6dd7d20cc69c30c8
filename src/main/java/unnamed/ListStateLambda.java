package unnamed;

import com.tallavik.app.ui.SortPageKt;

import java.util.List;

/** R8 lambda group of the app: callbacks that capture a list and a state. Kind 10 ticks or unticks every move. */
public final class ListStateLambda implements Callback1 {
    private final List list;
    private final int kind;
    private final MutableValue state;

    public ListStateLambda(List list, int kind, MutableValue state) {
        this.list = list;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object all) {
        return SortPageKt.toggleAllSelection(list, state, ((Boolean) all).booleanValue());
    }
}
