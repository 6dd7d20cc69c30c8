package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * A kind chip of the incident form (IncidentsKindChips): picks that kind.
 */
final class CyberPagesKt$IncidentsPage$6$1$1 {
    public static Unit selectKind(qj1 kind, String k) {
        kind.setValue(k);
        return Unit.INSTANCE;
    }
}
