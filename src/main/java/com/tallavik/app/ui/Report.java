/*
 * Turns app and device status into a plain-text report of eight lines, one fact per line. The
 * Context overload gathers the values from Build, Settings, ShieldState, Vpn, Licence, FrontApp
 * and MoreKt. It then passes them to the overload that words and joins them.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.os.Build;

import com.tallavik.app.shield.FrontApp;
import com.tallavik.app.shield.Licence;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.vpn.Vpn;

import unnamed.CollectionUtils;
import unnamed.Lists;

/**
 * Builds the plain-text facts for a report.
 */
public final class Report {

    public static final int $stable = 0;
    public static final Report INSTANCE = new Report();

    private Report() {
    }

    /**
     * Battery reads not finished whenever the app is not exempt, whatever the confirmation says;
     * when exempt, a confirmation adds the person's word. VPN reads not added whenever not
     * enrolled, ignoring the switch. Example: exempt true and confirmed false give "Battery setup:
     * done".
     */
    public final String facts(String version, int versionCode, String android, String maker, String model, String protection, boolean batteryExempt, boolean batteryConfirmed, boolean usageAllowed, boolean notificationsAllowed, boolean vpnEnrolled, boolean vpnOn, String tier) {
        // One fact per line.
        String[] lines = new String[]{"Eagle Shield " + version + " (" + versionCode + ")", "Android " + android + ", " + maker + " " + model, "Protection: " + protection, "Battery setup: " + (!batteryExempt ? "not finished" : batteryConfirmed ? "done, said by the person" : "done"),
                "Usage access: " + (usageAllowed ? "allowed" : "not allowed"),
                "Notices: " + (notificationsAllowed ? "allowed" : "not allowed"),
                "VPN: " + (!vpnEnrolled ? "this device is not added" : vpnOn ? "added, switch on" : "added, switch off"),
                "Licence: " + tier};

        // Lines are joined with a newline between them, so the text has no trailing newline.
        String parts = Lists.joinToString(CollectionUtils.listOf(lines), "\n", null, null, null, 62);
        return parts;
    }

    public final String facts(Context context) {
        boolean notices;
        // From API 33 on, posting notices needs a runtime permission, and a check result of 0
        // means granted; below 33 the fact is reported as allowed.
        if (Build.VERSION.SDK_INT >= 33) {
            String permission = "android.permission.POST_NOTIFICATIONS";
            notices = context.checkSelfPermission(permission) == 0;
        } else {
            notices = true;
        }
        Licence.View licence = (Licence.View) Licence.INSTANCE.getState().getValue();
        Settings settings = Settings.INSTANCE;

        // Version name and code are fixed text here rather than read from the installed package.
        String version = "1.6.5";

        int versionCode = 269;
        String release = Build.VERSION.RELEASE;
        // Each Build field may be null and falls back to an empty string, so the report never
        // prints null.
        String android = release == null ? "" : release;
        String manufacturer = Build.MANUFACTURER;
        String maker = manufacturer == null ? "" : manufacturer;
        String buildModel = Build.MODEL;
        String model = buildModel == null ? "" : buildModel;
        // Protection is the status enum's name exactly as written in code.
        String name = ((ShieldState.Snapshot) ShieldState.INSTANCE.getState().getValue()).getStatus().name();
        boolean batteryExempt = MoreKt.batteryExempt(context);
        boolean batteryConfirmed = settings.batteryConfirmed(context);
        FrontApp.Companion companion = FrontApp.Companion;
        boolean usageAccess = companion.allowed(context);
        boolean enrolled = ((Vpn.State) Vpn.INSTANCE.getState().getValue()).getEnrolled();
        boolean vpnOn = settings.vpnOn(context);
        // The licence is reduced to two words: with a licence when premium, else free.
        return facts(version, versionCode, android, maker, model, name, batteryExempt, batteryConfirmed, usageAccess, notices, enrolled, vpnOn, licence.getPremium() ? "with a licence" : "free");
    }
}
