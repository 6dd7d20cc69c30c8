/*
 * Lets a composable be run again with the arguments it had: each constructor stores them, and
 * invoke, given a composer and a boxed int, unboxes that int and passes everything to the
 * SectionsKt method that kind picks. The three Object slots are cast back in invoke, so their
 * types must match the chosen kind.
 */
package unnamed;

import com.tallavik.app.ui.Section;
import com.tallavik.app.ui.SectionsKt;

/**
 * R8 lambda group of the app: restart blocks that capture several values. Kind 0 (the constructor
 * with the default mask) reruns ToolChip(text, status, onOpen); kind 1 SideMenu(current, badgeCount,
 * footer, onPick).
 */
public final class MultiRestart implements Function2 {
    private final int kind;
    private final Object first;
    private final int number;
    private final Object second;
    private final Object third;
    private final int changed;

    public MultiRestart(Object first, int number, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind at 0, so the int slot carries ToolChip's defaults mask; for kind 1 the first
     * constructor fills that same slot with the badge count.
     */
    public MultiRestart(Object first, Object second, Object third, int changed, int defaults) {
        this.kind = 0;
        this.first = first;
        this.number = defaults;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        int forceValue = ((Number) force).intValue();
        switch (kind) {
            case 0:
                return SectionsKt.toolChipRestart((String) first, (String) second, (Action) third, changed, number,
                        (Composer) composer, forceValue);
            default:
                return SectionsKt.sideMenuRestart((Section) first, number, (String) second, (Callback1) third, changed,
                        (Composer) composer, forceValue);
        }
    }
}
