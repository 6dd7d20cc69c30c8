package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Settings;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.ri1;

/**
 * Isolation card of the incidents page (IncidentsPage): turning isolation off takes effect at once and
 * reloads the page (unblockAndRefresh); turning it on goes through the confirmation dialog (c).
 */
final class CyberPagesKt$IncidentsPage$2 {
    public static Unit c(qj1 confirmIsolate) {
        confirmIsolate.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public static Unit unblockAndRefresh(Context context, ri1 refresh) {
        Settings.INSTANCE.setBlockAll(context, false);
        refresh.setIntValue(refresh.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
