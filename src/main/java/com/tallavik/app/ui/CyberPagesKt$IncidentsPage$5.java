package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the isolation question (IncidentsPage): only closes the dialog.
 */
final class CyberPagesKt$IncidentsPage$5 {
    public static Unit a(qj1 confirmIsolate) {
        confirmIsolate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
