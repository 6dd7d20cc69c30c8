package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Report form of the incidents page (IncidentsPage): the two fields store what is typed (the
 * description and what was exposed; both have the shape (field, text)).
 */
final class CyberPagesKt$IncidentsPage$6 {
    public static Unit a(qj1 exposure, String it) {
        exposure.setValue(it);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 what, String it) {
        what.setValue(it);
        return Unit.INSTANCE;
    }
}
