package com.tallavik.app.ui;

import android.content.Context;
import com.tallavik.app.rules.AppEntry;
import unnamed.Unit;
import unnamed.qj1;

/**
 * An app row of a group: opens that app (picked) and closes the list it was picked from (shown). Only
 * the compiled page reaches it.
 */
final class AppsKt$GroupDetail$1$2 {
    public static Unit applyEntry(Context context, AppEntry entry, qj1 picked, qj1 shown) {
        picked.setValue(entry.getId());
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
