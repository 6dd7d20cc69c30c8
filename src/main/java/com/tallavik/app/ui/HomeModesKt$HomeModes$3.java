package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Licence;
import com.tallavik.app.shield.Settings;
import unnamed.Callback1;
import unnamed.FlagHolder;
import unnamed.Unit;
import unnamed.dk2;
import unnamed.qj1;
import unnamed.ri1;

/**
 * The sea choice of the mode card (HomeModes3, after the admin pass): with premium it asks about the sea
 * mode, without it it asks for premium. The land choice turns the sea mode off and bumps the tick
 * (applyLandMode); a guarded switch takes its value after the admin pass (requestAdminPass); the sea
 * link opens the sea page (selectSea). Only the compiled page reaches these three.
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

    public static Unit applyLandMode(Context context, ri1 tick) {
        Settings.INSTANCE.setAtSea(context, false);
        tick.setIntValue(tick.getIntValue() + 1);
        return Unit.INSTANCE;
    }

    public static Unit requestAdminPass(Context context, FlagHolder holder, boolean flag) {
        Stage10Kt.adminPass(context, () -> {
            holder.setValue(flag);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    public static Unit selectSea(Callback1 onOpen) {
        onOpen.invoke(MorePage.Sea);
        return Unit.INSTANCE;
    }
}
