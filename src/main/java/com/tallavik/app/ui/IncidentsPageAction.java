/*
 * Keeps a Context and an ri1 listener and, on a no-argument invoke, passes both to one of three
 * static handlers chosen by mode.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.dq0;
import unnamed.ri1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class IncidentsPageAction implements dq0 {
    public final int mode;
    public final Context context;
    public final ri1 listener;

    public IncidentsPageAction(Context context, ri1 listener, int mode) {
        this.mode = mode;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        // Modes 0 and 1 go to the incidents-page handlers; any other mode runs applyLandMode.
        switch (mode) {
            case 0: return CyberPagesKt$IncidentsPage$2.requestAdminPass(context, listener);
            case 1: return CyberPagesKt$IncidentsPage$2.unblockAndRefresh(context, listener);
            default: return HomeModesKt$HomeModes$3.applyLandMode(context, listener);
        }
    }
}
