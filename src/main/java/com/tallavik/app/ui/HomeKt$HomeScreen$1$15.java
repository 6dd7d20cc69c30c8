package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Dismiss button of the turn-off question (HomeScreen): only closes the dialog.
 */
final class HomeKt$HomeScreen$1$15 {
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
