package unnamed;

import com.tallavik.app.rules.Sorter;
import com.tallavik.app.ui.SortPageKt;

/**
 * R8 lambda group of the app: one-argument lambdas without captures. Kind 20 is the ticked sort key of a
 * move, 21 marks the sort page title as a heading, 22 is the lazy-list key of a move.
 */
public final class IndexedLambda implements Callback1 {
    private final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 20:
                return SortPageKt.tickedSortKey((Sorter.Move) value);
            case 21:
                return SortPageKt.titleSemantics((SemanticsReceiver) value);
            default:
                return SortPageKt.moveIdKey((Sorter.Move) value);
        }
    }
}
