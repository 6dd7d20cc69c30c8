package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the publish prompt (FleetPageDismissAskSend): only lowers the prompt.
 */
final class Stage4Kt$FleetPage$18 {
    public static Unit a(qj1 ask) {
        ask.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
