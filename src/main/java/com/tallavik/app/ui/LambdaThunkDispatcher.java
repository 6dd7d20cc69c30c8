/*
 * A zero-argument action holding a single Callback1, which invoke passes unchanged to one of nine
 * static helpers selected by caseIndex. The helpers receive nothing but that callback.
 */
package com.tallavik.app.ui;

import unnamed.Action;
import unnamed.Callback1;

public final class LambdaThunkDispatcher implements Action {
    public final Callback1 callback;
    public final int caseIndex;

    public LambdaThunkDispatcher(Callback1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Three helpers on HomeKt$HomeScreen$1 and two on Stage4Kt$SelfCheckPage$2$1 share a class
        // and are told apart only by index. Index 8 and every value outside 0 to 7 fall to the
        // default.
        switch (this.caseIndex) {
            case 0:  return AppsKt$CapDialog$2.clearCap(this.callback);
            case 1:  return HomeKt$HomeScreen$1.openBattery(this.callback);
            case 2:  return HomeKt$HomeScreen$1.openReview(this.callback);
            case 3:  return HomeKt$HomeScreen$1.openUpdates(this.callback);
            case 4:  return HomeModesKt$HomeModes$2.openSpeed(this.callback);
            case 5:  return HomeModesKt$HomeModes$3.selectSea(this.callback);
            case 6:  return Stage3Kt$LeakPage$5.navigateToVpn(this.callback);
            case 7:  return Stage4Kt$SelfCheckPage$2$1.openVpnPage(this.callback);
            default: return Stage4Kt$SelfCheckPage$2$1.openBatteryPage(this.callback);
        }
    }
}
