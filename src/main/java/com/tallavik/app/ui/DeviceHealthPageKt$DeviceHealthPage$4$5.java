package com.tallavik.app.ui;

import android.provider.Settings;

import unnamed.Unit;

/**
 * Fix button of the memory-full finding (DeviceHealthPage): opens the app list in Settings.
 */
final class DeviceHealthPageKt$DeviceHealthPage$4$5 {
    public static Unit openAppSettings(Fixer fixer) {
        fixer.settings(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }
}
