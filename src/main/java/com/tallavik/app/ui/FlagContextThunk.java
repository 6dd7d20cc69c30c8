/*
 * A zero-argument action capturing a boolean, a Context and one untyped payload, which it sends to
 * one of two static helpers chosen by caseIndex.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.FlagHolder;

public final class FlagContextThunk implements Action {
    public final boolean flag;
    public final Context context;
    public final Object payload;
    public final int caseIndex;

    public FlagContextThunk(boolean flag, Context context, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // payload is cast to Action for index 0 and to FlagHolder otherwise, so it must match the
        // index. The default helper also takes flag last rather than first.
        switch (this.caseIndex) {
            case 0: return HomeModesKt$Banner$1.runGuarded(this.flag, this.context, (Action) this.payload);
            default: return HomeModesKt$HomeModes$3.requestAdminPass(this.context, (FlagHolder) this.payload, this.flag);
        }
    }
}
