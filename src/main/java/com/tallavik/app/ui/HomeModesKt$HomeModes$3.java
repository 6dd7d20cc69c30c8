package com.tallavik.app.ui;

import com.tallavik.app.shield.Licence;
import unnamed.Unit;
import unnamed.dk2;
import unnamed.qj1;

/**
 * The sea choice of the mode card (HomeModes3, after the admin pass): with premium it asks about the sea
 * mode, without it it asks for premium.
 */
final class HomeModesKt$HomeModes$3 {
    public static Unit onSeaRequested(dk2 lic, qj1 askSea, qj1 needPremium) {
        if (((Licence.View) lic.getValue()).getPremium()) {
            askSea.setValue(Boolean.TRUE);
        } else {
            needPremium.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
