package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the restore question (RulesBackButton): clears the shown entry without restoring.
 */
final class Stage4Kt$RulesPage$6$3 {
    public static Unit a(qj1 asked) {
        asked.setValue(null);
        return Unit.INSTANCE;
    }
}
