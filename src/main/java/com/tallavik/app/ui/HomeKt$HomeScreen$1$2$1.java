package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Closes a home screen dialog by lowering its flag. Only the compiled page reaches it.
 */
final class HomeKt$HomeScreen$1$2$1 {
    public static Unit c(qj1 shown) {
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
