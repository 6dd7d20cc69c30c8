package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Edit button of a quiet window (QuietPage): opens the time dialog for that window.
 */
final class Stage10Kt$QuietPage$11$1 {
    public static Unit selectEditing(int index, qj1 editingWindow) {
        editingWindow.setValue(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
