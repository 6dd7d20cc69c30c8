package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the premium prompt (HomeModes33): only closes the prompt.
 */
final class HomeModesKt$HomeModes$33 {
    public static Unit a(qj1 open) {
        open.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
