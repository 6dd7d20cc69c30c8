package com.tallavik.app.ui;

import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/** The licence page's code entry: only the compiled page reaches it. */
final class Stage9Kt$LicencePage$entry$1 {
    private Stage9Kt$LicencePage$entry$1() {
    }

    /** Closes the entry. */
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /** After a code is added, the typed code and its message start empty. */
    public static Unit resetAfterAdd(StateHolder typed, StateHolder message) {
        typed.setValue("");
        message.setValue("");
        return Unit.INSTANCE;
    }
}
