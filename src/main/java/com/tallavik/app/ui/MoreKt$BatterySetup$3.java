package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Settings;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * The hand confirmation of the battery exemption (BatterySetupConfirmCard). exempt is re-read from
 * batteryExempt rather than forced, so the card follows what that check reports.
 */
final class MoreKt$BatterySetup$3 {
    public static Unit onConfirm(StateHolder exempt, Context context) {
        Settings.INSTANCE.setBatteryConfirmed(context, true);
        exempt.setValue(Boolean.valueOf(MoreKt.batteryExempt(context)));
        return Unit.INSTANCE;
    }

    public static Unit onDismiss(StateHolder exempt, Context context) {
        Settings.INSTANCE.setBatteryConfirmed(context, false);
        exempt.setValue(Boolean.valueOf(MoreKt.batteryExempt(context)));
        return Unit.INSTANCE;
    }
}
