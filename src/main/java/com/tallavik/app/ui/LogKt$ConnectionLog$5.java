package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the clear-log question (ConnectionLog): only closes the dialog.
 */
final class LogKt$ConnectionLog$5 {
    public static Unit a(qj1 askClear) {
        askClear.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
