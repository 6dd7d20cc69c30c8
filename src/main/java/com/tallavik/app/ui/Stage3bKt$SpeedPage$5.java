package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the speed-test prompt (SpeedPage5): closes the prompt.
 */
final class Stage3bKt$SpeedPage$5 {
    public static Unit a(qj1 ask) {
        ask.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
