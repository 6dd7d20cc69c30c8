package com.tallavik.app.ui;

import com.tallavik.app.rules.AppEntry;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Selection actions of a group's app list (GroupDetailFlow SelectionActions): tick-all adds or removes
 * the shown apps only (updateSelection); bulk true is a pending allow (a), false a pending block (b);
 * "Move" opens the move dialog (e); "Done" clears the selection and leaves selection mode
 * (clearSelection).
 */
final class AppsKt$GroupDetail$3$2 {
    public static Unit a(qj1 bulk) {
        bulk.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 bulk) {
        bulk.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit e(qj1 movingMany) {
        movingMany.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public static Unit clearSelection(StateHolder selected, StateHolder selecting) {
        selected.setValue(Collections.emptySet());
        selecting.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit updateSelection(List shown, StateHolder selected, boolean all) {
        Set now = new LinkedHashSet((Set) selected.getValue());
        for (Object entry : shown) {
            String id = ((AppEntry) entry).getId();
            if (all) {
                now.add(id);
            } else {
                now.remove(id);
            }
        }
        selected.setValue(now);
        return Unit.INSTANCE;
    }
}
