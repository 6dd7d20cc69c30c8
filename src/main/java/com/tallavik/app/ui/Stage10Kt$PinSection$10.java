package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the PIN section (Stage10PinSection10): its click only sets the shared flag to false.
 */
final class Stage10Kt$PinSection$10 {
    public static Unit a(qj1 setting) {
        setting.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
