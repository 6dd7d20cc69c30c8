/*
 * Keeps a Context and a qj1 and, when invoked with one value, passes all three to a setup handler
 * chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.eq0;
import unnamed.qj1;
import unnamed.r3;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class SetupStepAction implements eq0 {
    public final int mode;
    public final Context context;
    public final qj1 onDone;

    public SetupStepAction(int mode, Context context, qj1 onDone) {
        this.mode = mode;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 0 expects an r3 value and any other mode expects a Boolean; a value of the wrong
        // type throws ClassCastException.
        switch (mode) {
            case 0: return SetupKt$SetupSteps$2.refreshBatteryExempt(context, onDone, (r3) value);
            default: return SetupKt$SetupSteps$2.updateAllowedState(context, onDone, (Boolean) value);
        }
    }
}
