package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.R;
import unnamed.Unit;
import unnamed.qj1;
import unnamed.ri1;

/**
 * Confirm button of the delete question (IncidentsPage): deletes the incident at that position, closes
 * the dialog, says so and reloads the page.
 */
final class CyberPagesKt$IncidentsPage$8$2 {
    public static Unit confirmRemove(Context context, int index, qj1 deleting, qj1 status, ri1 refresh) {
        CyberStore.INSTANCE.remove(context, index);
        deleting.setValue(null);
        status.setValue(context.getString(R.string.cyber_inc_deleted));
        refresh.setIntValue(refresh.getIntValue() + 1);
        return Unit.INSTANCE;
    }
}
