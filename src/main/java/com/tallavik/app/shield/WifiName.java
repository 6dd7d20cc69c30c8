/*
 * Reads the name of the connected Wi-Fi network and keeps the last known name in a field shared
 * between threads. read returns null when fine-location permission is missing, no WifiManager is
 * available or the lookup throws. Otherwise the raw SSID, which may be null, goes through
 * WifiRule.Companion.cleanName. always, granted and locationOn only report permission and
 * location-service state, and update and getNow write and read the shared name.
 */
package com.tallavik.app.shield;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tallavik.app.rules.WifiRule;

import unnamed.o01;

public final class WifiName {
    public static final WifiName INSTANCE = new WifiName();
    public static final int $stable = 8;
    /**
     * It is volatile, so a name written by update on one thread is visible to getNow on another.
     */
    static volatile String now;

    private WifiName() {
    }

    public static boolean always(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
    }

    public static String getNow() {
        return now;
    }

    public static boolean granted(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public static boolean locationOn(Context context) {
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isLocationEnabled();
    }

    public static String read(Context context) {
        String ssid = null;
        if (!granted(context)) {
            return null;
        }
        try {
            WifiManager wifiManager = context.getApplicationContext().getSystemService(WifiManager.class);
            if (wifiManager == null) {
                return null;
            }
            WifiRule.Companion companion = WifiRule.Companion;
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                ssid = connectionInfo.getSSID();
            }
            return companion.cleanName(ssid);
        } catch (Exception e) {
            return null;
        }
    }

    // Stores the name and tells whether it changed
    public static boolean update(String name) {
        if (o01.n(name, now)) {
            return false;
        }
        now = name;
        return true;
    }
}
