package com.tallavik.app.ui;

import android.content.Context;
import unnamed.Unit;
import unnamed.ef2;
import unnamed.n30;
import unnamed.qj1;

/**
 * Dismissal of a request dialog of the apps page: lowers the request. Only the compiled page reaches it.
 */
final class AppsKt$AppsScreen$6 {
    public static Unit a(n30 scope, qj1 request, qj1 name, ef2 lines, Context context) {
        request.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
