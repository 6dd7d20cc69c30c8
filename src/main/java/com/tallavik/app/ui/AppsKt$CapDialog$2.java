package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.Unit;

/**
 * Clear button of the cap dialog (CapDialogSave): saves no cap.
 */
final class AppsKt$CapDialog$2 {
    public static Unit clearCap(Callback1 onSave) {
        onSave.invoke(null);
        return Unit.INSTANCE;
    }
}
