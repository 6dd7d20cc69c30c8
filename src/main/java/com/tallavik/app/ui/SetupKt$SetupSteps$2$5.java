package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import com.tallavik.app.shield.ShieldService;
import java.util.Arrays;
import unnamed.Unit;
import unnamed.cb1;

/**
 * Battery button of the first setup: tries the direct exemption request first, then the app's
 * settings page; the first intent that launches ends the loop, and if both throw nothing opens.
 */
final class SetupKt$SetupSteps$2$5 {
    public static Unit openBatterySettings(Context context, cb1 away) {
        for (Intent intent : Arrays.asList(
                new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName())),
                new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())))) {
            try {
                away.launch(intent);
                break;
            } catch (Exception e) {
                continue;
            }
        }
        return Unit.INSTANCE;
    }
}
