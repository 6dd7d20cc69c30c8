package com.tallavik.app.ui;

import com.tallavik.app.shield.History;
import unnamed.Unit;
import unnamed.qj1;

/**
 * A history entry of the rules page: opens the restore question for it.
 */
final class Stage4Kt$RulesPage$3$1 {
    public static Unit selectHistoryEntry(History.Entry entry, qj1 shownHistory) {
        shownHistory.setValue(entry);
        return Unit.INSTANCE;
    }
}
