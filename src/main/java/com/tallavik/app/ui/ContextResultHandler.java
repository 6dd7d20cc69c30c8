/*
 * Keeps a Context and, when invoked with one value, hands both to one of four static handlers
 * chosen by mode, casting the value to the type that handler expects.
 */
package com.tallavik.app.ui;

import android.content.Context;
import android.content.Intent;

import unnamed.eq0;
import unnamed.r3;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class ContextResultHandler implements eq0 {
    public final int mode;
    public final Context context;

    public ContextResultHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 0 expects a String and modes 1 and 2 an r3; any mode above 2 treats the value as an
        // Intent.
        switch (mode) {
            case 0: return CyberPagesKt$CyberChecks$save$1$1$1$ok$1.kindText(context, (String) value);
            case 1: return HomeKt$HomeScreen$1.onConsentResult(context, (r3) value);
            case 2: return SetupKt$SetupSteps$2.startShieldOnPrepare(context, (r3) value);
            default: return Stage13Kt$ExtraCleaningPage$14$1$1$1.launchIntent(context, (Intent) value);
        }
    }
}
