package com.tallavik.app.ui;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Tick-all of a quick start section (QuickStartTickContent): ticks or clears every row that can be
 * ticked; clearing removes only this section's ids.
 */
final class QuickStartPageKt$QuickStartPage$2$3$1$3 {
    public static Unit a(Set chosen, List canTick, qj1 picked, Boolean on) {
        Set now = new LinkedHashSet(chosen);
        if (on.booleanValue()) {
            now.addAll(canTick);
        } else {
            now.removeAll(new LinkedHashSet(canTick));
        }
        picked.setValue(now);
        return Unit.INSTANCE;
    }
}
