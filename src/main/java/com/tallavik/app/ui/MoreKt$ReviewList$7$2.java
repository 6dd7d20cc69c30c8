package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/** One-state actions of a lambda group that only the compiled page reaches: each sets the state it is given. */
final class MoreKt$ReviewList$7$2 {
    private MoreKt$ReviewList$7$2() {
    }

    public static Unit a(qj1 state) {
        state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
