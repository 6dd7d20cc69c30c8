package com.tallavik.app.ui;

import android.provider.Settings;
import unnamed.Callback1;
import unnamed.Unit;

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
}
