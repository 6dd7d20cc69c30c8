package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the shrink question (ShrinkPage): only closes the dialog.
 */
final class ShrinkPageKt$ShrinkPage$20 {
    public static Unit a(qj1 asking) {
        asking.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
