package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Cancel button of the preset question (PresetClearButton): drops the asked preset.
 */
final class Stage4Kt$RulesPage$4$3 {
    public static Unit a(qj1 asked) {
        asked.setValue(null);
        return Unit.INSTANCE;
    }
}
