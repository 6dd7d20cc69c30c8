package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the revoke prompt (FleetPageDismissRemoving): only resets removing.
 */
final class Stage4Kt$FleetPage$15$3 {
    public static Unit a(qj1 asked) {
        asked.setValue(null);
        return Unit.INSTANCE;
    }
}
