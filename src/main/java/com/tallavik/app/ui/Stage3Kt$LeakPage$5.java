package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.Unit;

/**
 * VPN button of the leak test (LeakVpnTile): opens the VPN page.
 */
final class Stage3Kt$LeakPage$5 {
    public static Unit navigateToVpn(Callback1 go) {
        go.invoke(MorePage.Vpn);
        return Unit.INSTANCE;
    }
}
