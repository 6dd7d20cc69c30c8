package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Closes an apps page dialog by lowering its flag. Only the compiled page reaches it.
 */
final class AppsKt$GroupDetail$1$3 {
    public static Unit a(qj1 shown) {
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
