package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/** One-state actions of a lambda group that only the compiled page reaches: each sets the state it is given. */
final class Stage9Kt$LicencePage$10 {
    private Stage9Kt$LicencePage$10() {
    }

    public static Unit a(qj1 state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
