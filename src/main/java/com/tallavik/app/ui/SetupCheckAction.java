/*
 * Keeps a Context and a cb1 state and, on a no-argument invoke, passes both to a setup handler
 * chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.cb1;
import unnamed.dq0;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class SetupCheckAction implements dq0 {
    public final int mode;
    public final Context context;
    public final cb1 state;

    public SetupCheckAction(Context context, cb1 state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Mode 0 prepares the VPN; every other value opens the battery settings.
        switch (mode) {
            case 0: return SetupKt$SetupSteps$2$2.prepareVpn(context, state);
            default: return SetupKt$SetupSteps$2$5.openBatterySettings(context, state);
        }
    }
}
