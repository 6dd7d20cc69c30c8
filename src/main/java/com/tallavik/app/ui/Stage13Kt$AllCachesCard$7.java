package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the clean-all dialog (AllCachesCardDismissButton): only closes the dialog.
 */
final class Stage13Kt$AllCachesCard$7 {
    public static Unit a(qj1 asking) {
        asking.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
