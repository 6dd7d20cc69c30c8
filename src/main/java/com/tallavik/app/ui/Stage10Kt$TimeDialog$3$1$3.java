package com.tallavik.app.ui;

import java.util.LinkedHashSet;
import java.util.Set;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * A weekday chip of the quiet-hours dialog (TimeDialogBody): tapping toggles the day's membership, so
 * the set never holds duplicates and can end up empty; any edit clears the error flag.
 */
final class Stage10Kt$TimeDialog$3$1$3 {
    public static Unit toggleDay(int day, StateHolder days, StateHolder bad) {
        Set now = new LinkedHashSet((Set) days.getValue());
        if (!now.remove(Integer.valueOf(day))) {
            now.add(Integer.valueOf(day));
        }
        days.setValue(now);
        bad.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
