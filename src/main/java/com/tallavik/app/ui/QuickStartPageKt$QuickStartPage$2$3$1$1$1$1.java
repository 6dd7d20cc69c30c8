package com.tallavik.app.ui;

import com.tallavik.app.rules.QuickStart;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Action card of the quick start (QuickStartCardContent): a row writes its action into the caller's
 * state, only while open (a) or block (b).
 */
final class QuickStartPageKt$QuickStartPage$2$3$1$1$1$1 {
    public static Unit a(qj1 action) {
        action.setValue(QuickStart.Action.ONLY_WHILE_OPEN);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 action) {
        action.setValue(QuickStart.Action.BLOCK);
        return Unit.INSTANCE;
    }
}
