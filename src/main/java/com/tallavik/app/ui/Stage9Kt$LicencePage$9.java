package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Unit;
import unnamed.n30;
import unnamed.qj1;

/**
 * The licence page's password step (kind 6 of DeferredAction). Only the compiled page reaches it, and
 * nothing in the tree shows what it checks, so it only clears the error and closes the help it was
 * given.
 */
final class Stage9Kt$LicencePage$9 {
    private Stage9Kt$LicencePage$9() {
    }

    public static Unit a(n30 scope, qj1 err, String password, Context context, qj1 help) {
        err.setValue("");
        help.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
