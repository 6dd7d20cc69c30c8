package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the premium prompt (HomeModes32): the prompt is closed before the licence page
 * opens.
 */
final class HomeModesKt$HomeModes$32 {
    public static Unit selectLicence(Callback1 onOpen, StateHolder needPremium) {
        needPremium.setValue(Boolean.FALSE);
        onOpen.invoke(MoreTarget.Licence);
        return Unit.INSTANCE;
    }
}
