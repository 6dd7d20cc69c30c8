package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShieldService;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Start button of the burst prompt (StartBurstButton): closes the prompt, starts a burst of ten minutes
 * and 50 MiB, refreshes the modes after the setting is saved, and says so.
 */
final class Stage3Kt$SavingPage$7 {
    public static Unit startBurst(Context context, StateHolder message, StateHolder askBurst) {
        askBurst.setValue(Boolean.FALSE);
        Settings.INSTANCE.setBurst(context, System.currentTimeMillis() + 10 * 60_000L, 50L * 1024 * 1024);
        ShieldService.Companion.refreshModes();
        message.setValue(context.getString(R.string.burst_started));
        return Unit.INSTANCE;
    }
}
