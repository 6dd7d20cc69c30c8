package com.tallavik.app.ui;

import android.content.Intent;
import android.provider.Settings;

import unnamed.Unit;

/**
 * Fix button of the low-battery finding (DeviceHealthPage): opens battery saver, with the battery
 * use page as fallback.
 */
final class DeviceHealthPageKt$DeviceHealthPage$4$3 {
    public static Unit openBatterySaver(Fixer fixer) {
        fixer.settings(Settings.ACTION_BATTERY_SAVER_SETTINGS, Intent.ACTION_POWER_USAGE_SUMMARY);
        return Unit.INSTANCE;
    }
}
