package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.util.Arrays;
import java.util.Collections;
import unnamed.FileSaver;
import unnamed.Unit;
import unnamed.cb1;
import unnamed.qj1;

/**
 * A step of the manual battery setup (BatterySetupStepCard): the first step opens the battery
 * settings, trying this package's request, the general exemption list and the app's details page in
 * turn; the always-on step opens the VPN settings. Each tap overwrites the could-not-open flag.
 */
final class MoreKt$BatterySetup$2$1 {
    public static Unit launchBatteryIntent(FileSaver settings, Intent intent) {
        settings.launch(intent);
        return Unit.INSTANCE;
    }

    public static Unit launchVpnIntent(FileSaver settings, Intent intent) {
        settings.launch(intent);
        return Unit.INSTANCE;
    }

    public static Unit openBatterySettings(Context context, cb1 settings, qj1 couldNotOpen) {
        boolean opened = Stage13Kt.openFirst(Arrays.asList(
                new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:" + context.getPackageName())),
                new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"),
                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()))),
                new IntentDispatcher(settings, 1));
        couldNotOpen.setValue(Boolean.valueOf(!opened));
        return Unit.INSTANCE;
    }

    public static Unit openVpnSettings(cb1 settings, qj1 couldNotOpen) {
        boolean opened = Stage13Kt.openFirst(Collections.singletonList(new Intent("android.settings.VPN_SETTINGS")),
                new IntentDispatcher(settings, 0));
        couldNotOpen.setValue(Boolean.valueOf(!opened));
        return Unit.INSTANCE;
    }
}
