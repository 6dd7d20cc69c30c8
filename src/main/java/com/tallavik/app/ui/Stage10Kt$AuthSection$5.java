package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the authenticator dialog: its click closes the dialog.
 */
final class Stage10Kt$AuthSection$5 {
    public static Unit a(qj1 linking) {
        linking.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
