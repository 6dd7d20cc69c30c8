package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the add-first-VPN prompt (HomeModes35): the prompt is closed before the VPN page
 * opens.
 */
final class HomeModesKt$HomeModes$35 {
    public static Unit selectVpn(Callback1 onOpen, StateHolder addFirst) {
        addFirst.setValue(Boolean.FALSE);
        onOpen.invoke(MoreTarget.Vpn);
        return Unit.INSTANCE;
    }
}
