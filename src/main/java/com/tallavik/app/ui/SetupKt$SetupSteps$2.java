package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import com.tallavik.app.shield.ShieldService;
import unnamed.SnapshotStates;
import unnamed.Unit;
import unnamed.cb1;
import unnamed.dq0;
import unnamed.qj1;
import unnamed.r3;

/**
 * Steps of the first setup (SetupSteps). The progress bar reads (step + 1) / (last + 1) with last = 3
 * (e); Back goes one step back (g); Next advances and finishes setup on the last step (advanceOrFinish).
 * After the VPN consent screen the result code is ignored: prepare() returning null shows that consent
 * was given (startShieldOnPrepare). Coming back from the battery settings reads the exemption again
 * (refreshBatteryExempt); the notification answer is read again from the permission itself
 * (updateAllowedState). The style choice starts at "open" (newOpenStyleState).
 */
final class SetupKt$SetupSteps$2 {
    public static Float e(qj1 step) {
        return Float.valueOf((((Integer) step.getValue()).intValue() + 1) / (3 + 1f));
    }

    public static Unit g(qj1 step) {
        step.setValue(Integer.valueOf(((Integer) step.getValue()).intValue() - 1));
        return Unit.INSTANCE;
    }

    public static Unit advanceOrFinish(dq0 onDone, qj1 step) {
        int now = ((Integer) step.getValue()).intValue();
        if (now < 3) {
            step.setValue(Integer.valueOf(now + 1));
        } else {
            onDone.invoke();
        }
        return Unit.INSTANCE;
    }

    public static Unit startShieldOnPrepare(Context context, r3 result) {
        if (VpnService.prepare(context) == null) {
            ShieldService.Companion.start(context);
        }
        return Unit.INSTANCE;
    }

    public static Unit refreshBatteryExempt(Context context, qj1 done, r3 result) {
        done.setValue(Boolean.valueOf(MoreKt.batteryExempt(context)));
        return Unit.INSTANCE;
    }

    public static Unit updateAllowedState(Context context, qj1 ok, Boolean granted) {
        ok.setValue(Boolean.valueOf(allowed(context)));
        return Unit.INSTANCE;
    }

    public static Object newOpenStyleState() {
        return SnapshotStates.mutableStateOf("open");
    }

    /** Below API 33, notifications need no runtime grant. */
    static boolean allowed(Context context) {
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }
}
