package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.cb1;

/**
 * Save button of the cyber checks: asks where to write the checks report.
 */
final class CyberPagesKt$CyberChecks$4 {
    public static Unit saveReport(cb1 save) {
        save.launch("checks.txt");
        return Unit.INSTANCE;
    }
}
