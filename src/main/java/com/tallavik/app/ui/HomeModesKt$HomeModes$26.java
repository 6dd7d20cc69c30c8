package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Settings;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.ri1;

/**
 * Confirm button of the at-sea question (HomeModes): turns the sea mode on, closes the question and
 * bumps the tick so the card reads the modes again.
 */
final class HomeModesKt$HomeModes$26 {
    public static Unit enableSeaMode(Context context, qj1 askAtSea, ri1 tick) {
        Settings.INSTANCE.setAtSea(context, true);
        askAtSea.setValue(Boolean.FALSE);
        tick.setIntValue(tick.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
