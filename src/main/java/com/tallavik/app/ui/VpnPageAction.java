/*
 * Keeps an n30, two qj1 callbacks and a Context, and on a no-argument invoke passes them, in that
 * same order, to one of two static handlers chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.dq0;
import unnamed.n30;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class VpnPageAction implements dq0 {
    public final int mode;
    public final n30 model;
    public final qj1 onFirst;
    public final Context context;
    public final qj1 onSecond;

    public VpnPageAction(n30 model, qj1 onFirst, Context context, qj1 onSecond, int mode) {
        this.mode = mode;
        this.model = model;
        this.onFirst = onFirst;
        this.context = context;
        this.onSecond = onSecond;
    }

    @Override
    public Object invoke() {
        // Mode 0 reaches the setup-page handler; any other value runs the VPN-page handler.
        switch (mode) {
            case 0: return SetupKt$SetupSteps$2$3.launchPresetApply(model, onFirst, context, onSecond);
            default: return Stage3Kt$VpnPage$23.forwardLambda(model, onFirst, context, onSecond);
        }
    }
}
