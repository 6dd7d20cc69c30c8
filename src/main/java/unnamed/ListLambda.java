package unnamed;

import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Sorter;
import com.tallavik.app.ui.SortPageKt;

import java.util.List;

/**
 * R8 lambda group of the app: one-argument lambdas that capture a list. Kind 0 moves the chosen apps in a
 * rule book, 1 is the label sort key of a move.
 */
public final class ListLambda implements Callback1 {
    private final List list;
    private final int kind;

    public ListLambda(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                return SortPageKt.moveAllSelected(list, (RuleBook) value);
            default:
                return SortPageKt.labelSortKey(list, (Sorter.Move) value);
        }
    }
}
