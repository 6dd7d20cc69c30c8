package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * The two time fields of the quiet-hours dialog (TimeDialogBody). Times are kept to at most five
 * characters (HH:mm) and every edit clears the error flag. a is the to field, b the from field.
 */
final class Stage10Kt$TimeDialog$3 {
    public static Unit a(qj1 to, qj1 bad, String it) {
        to.setValue(kotlin.text.StringsKt.take(it, 5));
        bad.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 from, qj1 bad, String it) {
        from.setValue(kotlin.text.StringsKt.take(it, 5));
        bad.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
