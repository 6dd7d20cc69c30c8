package com.tallavik.app.ui;

import com.tallavik.app.rules.Quiet;
import com.tallavik.app.rules.QuietWindow;
import java.util.Set;
import unnamed.Unit;
import unnamed.eq0;
import unnamed.qj1;

/**
 * Save button of the quiet-hours dialog (TimeDialog): both times must read as HH:mm and at least one day
 * must be picked, else the dialog shows its error; otherwise the window goes to onSave.
 */
final class Stage10Kt$TimeDialog$1 {
    public static Unit a(eq0 onSave, qj1 fromText, qj1 toText, qj1 days, qj1 invalid) {
        Integer from = Quiet.Companion.moment((String) fromText.getValue());
        Integer to = Quiet.Companion.moment((String) toText.getValue());
        Set picked = (Set) days.getValue();
        if (from == null || to == null || picked.isEmpty()) {
            invalid.setValue(Boolean.TRUE);
        } else {
            onSave.invoke(new QuietWindow(from.intValue(), to.intValue(), picked));
        }
        return Unit.INSTANCE;
    }
}
