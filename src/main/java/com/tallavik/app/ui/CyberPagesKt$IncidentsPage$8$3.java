package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the delete question (IncidentsPage): closes the dialog.
 */
final class CyberPagesKt$IncidentsPage$8$3 {
    public static Unit a(qj1 deleting) {
        deleting.setValue(null);
        return Unit.INSTANCE;
    }
}
