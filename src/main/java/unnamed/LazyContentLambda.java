package unnamed;

import com.tallavik.app.ui.SortPageKt;

import java.util.List;
import java.util.Map;

/** R8 lambda of the app: the LazyColumn content of the sort page (one item per proposed move). */
public final class LazyContentLambda implements Callback1 {
    private final List moves;
    private final Map labels;
    private final boolean staff;
    private final MutableValue picked;
    private final List apps;

    public LazyContentLambda(List moves, Map labels, boolean staff, MutableValue picked, List apps) {
        this.moves = moves;
        this.labels = labels;
        this.staff = staff;
        this.picked = picked;
        this.apps = apps;
    }

    @Override
    public Object invoke(Object scope) {
        return SortPageKt.addSortItems(moves, labels, staff, picked, apps, (LazyListBuilder) RowScopeK.wrap(scope));
    }
}
