package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Delete button of a logged incident (IncidentsPage): opens the delete question for its position in
 * the list as shown.
 */
final class CyberPagesKt$IncidentsPage$7$1 {
    public static Unit setRemovingIndex(int index, qj1 deleting) {
        deleting.setValue(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
