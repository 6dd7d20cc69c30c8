package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the import question (RulesPage): drops the read rules without installing them.
 */
final class Stage4Kt$RulesPage$5$3 {
    public static Unit a(qj1 asked) {
        asked.setValue(null);
        return Unit.INSTANCE;
    }
}
