package com.tallavik.app;

import android.app.Application;

/** The host's process start (robolectric.properties names it): installs what Android installs before the app runs. */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        keystore.AndroidKeyStore.install();
        super.onCreate();
    }
}
