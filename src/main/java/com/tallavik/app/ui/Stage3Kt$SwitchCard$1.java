package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.db2;
import unnamed.fb2;

/**
 * Semantics of the switch in SwitchCard (SwitchCardContent): the card's title describes the switch.
 */
final class Stage3Kt$SwitchCard$1 {
    public static Unit a(String title, fb2 receiver) {
        db2.e(title, receiver);
        return Unit.INSTANCE;
    }
}
