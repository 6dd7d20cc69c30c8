package com.tallavik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import android.provider.Settings;
import org.robolectric.shadows.ShadowEnvironment;

/** The host's process start (robolectric.properties names it): installs what Android installs before the app runs. */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        keystore.AndroidKeyStore.install();
        // The phone has shared storage and an Android ID; usage access and all files access wait for the person.
        ShadowEnvironment.addExternalDir("emulated");
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9e4b7d3058");
        for (String op : new String[] {AppOpsManager.OPSTR_GET_USAGE_STATS, "android:manage_external_storage"}) {
            shadowOf(getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), getPackageName(), AppOpsManager.MODE_DEFAULT);
        }
        super.onCreate();
    }
}
