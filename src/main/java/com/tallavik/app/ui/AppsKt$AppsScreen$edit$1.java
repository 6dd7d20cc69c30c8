package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Callback1;
import unnamed.Scope;
import unnamed.Store;
import unnamed.Unit;
import unnamed.ef2;

/**
 * Retry of a refused rule edit on the apps page, after the admin password: tries the whole edit again,
 * so a further refusal is handled the same way (edit).
 */
final class AppsKt$AppsScreen$edit$1 {
    public static Unit runEditLambda(Scope scope, Context context, Store lines, String staffLine, String undoneLine, String undoWord,
            String line, Callback1 change) {
        AppsKt.edit(scope, context, ((ef2) lines).real, staffLine, undoneLine, undoWord, line, change);
        return Unit.INSTANCE;
    }
}
