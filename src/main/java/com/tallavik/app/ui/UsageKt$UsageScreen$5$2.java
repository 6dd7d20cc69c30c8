package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import com.tallavik.app.rules.AppEntry;
import java.time.LocalDate;
import java.util.Map;
import unnamed.Unit;
import unnamed.cb1;
import unnamed.dq0;
import unnamed.qj1;

/**
 * Activity page body (UsageScreenLambda). setAppFilter, setGroupFilter and setSplitFilter all write the
 * app key into the same selector state; a label falls back to the raw key when there is no entry for it
 * (g); the export saves a dated CSV with extras, else it opens the licence page; the settings links
 * start with the new-task flag and ignore a failure to start.
 */
final class UsageKt$UsageScreen$5$2 {
    public static Unit setAppFilter(qj1 selector, String value) {
        selector.setValue(value);
        return Unit.INSTANCE;
    }

    public static Unit setGroupFilter(qj1 selector, String value) {
        selector.setValue(value);
        return Unit.INSTANCE;
    }

    public static Unit setSplitFilter(qj1 selector, String value) {
        selector.setValue(value);
        return Unit.INSTANCE;
    }

    public static Unit setPeriod(Period value, qj1 selector) {
        selector.setValue(value);
        return Unit.INSTANCE;
    }

    public static String g(qj1 names, String it) {
        AppEntry entry = (AppEntry) ((Map) names.getValue()).get(it);
        return entry != null && entry.getLabel() != null ? entry.getLabel() : it;
    }

    public static Unit exportOrUpgrade(cb1 save, dq0 toLicence, qj1 extras) {
        if (((Boolean) extras.getValue()).booleanValue()) {
            save.launch("example-app-usage-" + LocalDate.now() + ".csv");
        } else {
            toLicence.invoke();
        }
        return Unit.INSTANCE;
    }

    public static Unit openPowerUsage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }

    public static Unit openUsageAccess(Context context) {
        try {
            context.startActivity(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}
