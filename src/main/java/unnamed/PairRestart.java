/*
 * Reruns one of two SectionsKt composables from two captured values and a changed mask; invoke
 * unboxes the int argument and picks the target by kind.
 */
package unnamed;

import com.tallavik.app.ui.PillTone;
import com.tallavik.app.ui.SectionsKt;

import java.util.List;

/**
 * R8 lambda group of the app: restart blocks that capture two values. Kind 5 reruns ToolGrid(tiles, icon),
 * 6 Pill(text, tone).
 */
public final class PairRestart implements Function2 {
    private final int changed;
    private final int kind;
    private final Object first;
    private final Object second;

    public PairRestart(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 5:
                return SectionsKt.toolGridRestart((List) first, (VectorIcon) second, changed, (Composer) composer, forceValue);
            // Every kind other than 5 lands here, so first must be a String and second a PillTone,
            // or the casts throw ClassCastException.
            default:
                return SectionsKt.pillRestart((String) first, (PillTone) second, changed, (Composer) composer, forceValue);
        }
    }
}
