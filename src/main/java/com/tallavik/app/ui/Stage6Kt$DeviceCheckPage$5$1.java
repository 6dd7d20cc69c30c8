/*
 * Each of the eleven handlers makes exactly one Fixer call and returns Unit. Eight pass two intent
 * action strings to settings, the target screen first and the fallback second. lockScreen,
 * deviceAdmins and appInfo use their own Fixer methods.
 */
package com.tallavik.app.ui;

import android.provider.Settings;
import unnamed.Unit;

/**
 * Fix buttons of the device check (DeviceCheckFindingTile): each finding opens its settings page,
 * with the fallback its route names; an app in a finding opens that app's own page (openAppInfo).
 */
final class Stage6Kt$DeviceCheckPage$5$1 {
    public static Unit lockScreen(Fixer fixer) {
        fixer.screenLock();
        return Unit.INSTANCE;
    }

    public static Unit openUnknownSourcesSettings(Fixer fixer) {
        fixer.settings("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openDeveloperSettings(Fixer fixer) {
        fixer.settings("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openAccessibilitySettings(Fixer fixer) {
        fixer.settings("android.settings.ACCESSIBILITY_SETTINGS", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openDeviceAdmins(Fixer fixer) {
        fixer.deviceAdmins();
        return Unit.INSTANCE;
    }

    public static Unit openSystemUpdateSettings(Fixer fixer) {
        // System update falls back to the device info screen rather than general settings.
        fixer.settings("android.settings.SYSTEM_UPDATE_SETTINGS", "android.settings.DEVICE_INFO_SETTINGS");
        return Unit.INSTANCE;
    }

    public static Unit openVerifyAppsSettings(Fixer fixer) {
        // This action belongs to the Google Play services package rather than the android.settings
        // namespace, and its fallback is the security screen.
        fixer.settings("com.google.android.gms.settings.VERIFY_APPS_SETTINGS", "android.settings.SECURITY_SETTINGS");
        return Unit.INSTANCE;
    }

    public static Unit openOverlaySettings(Fixer fixer) {
        fixer.settings("android.settings.action.MANAGE_OVERLAY_PERMISSION", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openNotificationListenerSettings(Fixer fixer) {
        fixer.settings("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    public static Unit openDefaultAppsSettings(Fixer fixer) {
        fixer.settings("android.settings.MANAGE_DEFAULT_APPS_SETTINGS", Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }

    /**
     * Only this handler needs input beyond the fixer: the package name of the app named in the
     * finding.
     */
    public static Unit openAppInfo(Fixer fixer, String pkg) {
        fixer.appInfo(pkg);
        return Unit.INSTANCE;
    }
}
