package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Dismiss button of the no-VPN prompt (HomeModes30): only closes the prompt.
 */
final class HomeModesKt$HomeModes$30 {
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
