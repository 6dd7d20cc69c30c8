package com.tallavik.app.ui;

import android.content.Intent;
import android.provider.Settings;

import unnamed.Unit;

/**
 * Fix button of the "worn" finding (DeviceHealthPage): opens the system's battery use page.
 */
final class DeviceHealthPageKt$DeviceHealthPage$4$2 {
    public static Unit openPowerUsage(Fixer fixer) {
        fixer.settings(Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_SETTINGS);
        return Unit.INSTANCE;
    }
}
