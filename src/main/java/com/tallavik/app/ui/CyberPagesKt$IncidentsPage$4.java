package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import com.tallavik.app.shield.Settings;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.ri1;

/**
 * Confirm button of the isolation question (IncidentsPage): blocks everything, closes the dialog,
 * says so and reloads the page.
 */
final class CyberPagesKt$IncidentsPage$4 {
    public static Unit saveIncident(Context context, qj1 confirmIsolate, qj1 status, ri1 refresh) {
        Settings.INSTANCE.setBlockAll(context, true);
        confirmIsolate.setValue(Boolean.FALSE);
        status.setValue(context.getString(R.string.cyber_kind_isolated));
        refresh.setIntValue(refresh.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
