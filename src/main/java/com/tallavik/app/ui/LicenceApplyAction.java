/*
 * Keeps a LicenceAsk, a Context, a String and a qj1, and on a no-argument invoke sends or copies
 * the licence request through static handlers, depending on mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.dq0;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class LicenceApplyAction implements unnamed.Action {
    public final int mode;
    public final LicenceAsk ask;
    public final Context context;
    public final String text;
    public final qj1 onDone;

    public LicenceApplyAction(LicenceAsk ask, Context context, String text, qj1 onDone, int mode) {
        this.mode = mode;
        this.ask = ask;
        this.context = context;
        this.text = text;
        this.onDone = onDone;
    }

    @Override
    public Object invoke() {
        // Only mode 0 sends; every other value, including a negative one, takes the copy path with
        // the same four arguments.
        switch (mode) {
            case 0: return ApplyKt$LicenceApply$4.sendLicenceRequest(ask, context, text, onDone);
            default: return ApplyKt$LicenceApply$4.copyLicenceRequest(ask, context, text, onDone);
        }
    }
}
