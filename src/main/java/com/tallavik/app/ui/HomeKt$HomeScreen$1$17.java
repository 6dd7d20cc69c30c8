package com.tallavik.app.ui;

import android.content.Context;
import unnamed.FileSaver;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the other-VPN question (HomeScreen): closes the dialog and goes through the same
 * permission and consent path as a direct turn-on.
 */
final class HomeKt$HomeScreen$1$17 {
    public static Unit hideAskOtherVpnAndTurnOn(StateHolder toggle, Context ctx, FileSaver notify, FileSaver consent) {
        toggle.setValue(Boolean.FALSE);
        HomeKt$HomeScreen$1.turnOn(ctx, notify, consent);
        return Unit.INSTANCE;
    }
}
