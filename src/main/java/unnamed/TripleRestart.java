package unnamed;

import com.tallavik.app.ui.SectionsKt;
import com.tallavik.app.ui.ToolTile;

/** R8 lambda group of the app: restart blocks that capture three values. Kind 3 reruns ToolCard(tile, icon, modifier). */
public final class TripleRestart implements Function2 {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int changed;
    private final int kind;

    public TripleRestart(Object first, Object second, Object third, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return SectionsKt.toolCardRestart((ToolTile) first, (VectorIcon) second, (Modifier2) third, changed,
                (Composer) composer, ((Number) force).intValue());
    }
}
