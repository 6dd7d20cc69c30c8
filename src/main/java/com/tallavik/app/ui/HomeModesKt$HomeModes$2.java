package com.tallavik.app.ui;

import com.tallavik.app.shield.Licence;
import unnamed.Callback1;
import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;
import unnamed.n30;
import unnamed.qj1;

/**
 * The VPN card of the mode card (HomeModes): its words describe it (c); the notice has nothing left to
 * clear (clearVpnNotice); a premium-only action opens its question with premium, else the premium
 * question (launchPremiumCheck); the speed link opens the speed page (openSpeed). Only the compiled
 * page reaches these.
 */
final class HomeModesKt$HomeModes$2 {
    public static Unit c(String words, fb2 receiver) {
        Semantics.contentDescription(words, receiver);
        return Unit.INSTANCE;
    }

    public static Unit clearVpnNotice() {
        return Unit.INSTANCE;
    }

    public static Unit launchPremiumCheck(n30 scope, qj1 ask, qj1 needPremium) {
        if (Licence.INSTANCE.getState().getValue().getPremium()) {
            ask.setValue(Boolean.TRUE);
        } else {
            needPremium.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public static Unit openSpeed(Callback1 onOpen) {
        onOpen.invoke(MorePage.Speed);
        return Unit.INSTANCE;
    }
}
