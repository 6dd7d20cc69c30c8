package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Dismiss button of the other-VPN question (HomeScreen): only closes the dialog.
 */
final class HomeKt$HomeScreen$1$18 {
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
