package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * OK button under the recovery code (Stage10PinSection6): its click clears the shown code.
 */
final class Stage10Kt$PinSection$6 {
    public static Unit a(qj1 recovery) {
        recovery.setValue("");
        return Unit.INSTANCE;
    }
}
