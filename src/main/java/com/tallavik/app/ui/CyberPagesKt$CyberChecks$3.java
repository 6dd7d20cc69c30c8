package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Check card of the cyber checks (CyberChecks): the field stores what is typed.
 */
final class CyberPagesKt$CyberChecks$3 {
    public static Unit b(qj1 checkInput, String it) {
        checkInput.setValue(it);
        return Unit.INSTANCE;
    }
}
