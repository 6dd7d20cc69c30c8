package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.shield.Settings;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.ri1;
import com.tallavik.app.shield.ShieldService;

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
    // Turning block-all off behind the admin password (IncidentsPageBlockCard): writes the setting, refreshes the modes, then reloads.
    public static Unit requestAdminPass(Context context, ri1 tick) {
        Stage10Kt.adminPass(context, () -> {
            Settings.INSTANCE.setBlockAll(context, false);
            ShieldService.Companion.refreshModes();
            tick.setIntValue(tick.getIntValue() + 1);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
