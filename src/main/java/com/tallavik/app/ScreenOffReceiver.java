/*
 * Closes Lock on each broadcast it receives; MainActivity registers it for screen-off only.
 * context and intent are only passed to o01.t.
 */
package com.tallavik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallavik.app.shield.Lock;

import unnamed.o01;

public final class ScreenOffReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        o01.t(context, "context");
        o01.t(intent, "intent");
        Lock.INSTANCE.close();
    }
}
