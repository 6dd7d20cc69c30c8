package com.tallavik.app.ui;

import android.provider.Settings;
import unnamed.Callback1;
import unnamed.Unit;
import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.n30;
import unnamed.ri1;

/**
 * Fix buttons of the self check (SelfCheckFixTile): a More page, a system settings screen or a direct
 * action for each failed finding. Private DNS falls back to the wireless settings.
 */
final class Stage4Kt$SelfCheckPage$2$1 {
    public static Unit turnOnProtection(Fixer fixer) {
        fixer.turnOn();
        return Unit.INSTANCE;
    }

    public static Unit enableNotices(Fixer fixer) {
        fixer.allowNotices();
        return Unit.INSTANCE;
    }

    public static Unit openUsageAccess(Fixer fixer) {
        fixer.settings(Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openPrivateDnsSettings(Fixer fixer) {
        fixer.settings("android.settings.PRIVATE_DNS_SETTINGS", Settings.ACTION_WIRELESS_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openVpnPage(Callback1 go) {
        go.invoke(MorePage.Vpn);
        return Unit.INSTANCE;
    }

    public static Unit openBatteryPage(Callback1 go) {
        go.invoke(MorePage.Battery);
        return Unit.INSTANCE;
    }
    // Rules step of the self check: runs off the main thread, then bumps the tick so the check is read again.
    public static Unit launchRulesCheck(n30 scope, Context context, ri1 tick) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> {
            Stage4Kt.checkRulesStep(context);
            tick.setIntValue(tick.getIntValue() + 1);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
