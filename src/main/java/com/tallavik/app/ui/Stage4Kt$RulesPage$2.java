package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.cb1;

/**
 * Export and import buttons of the rules page: export saves rules.json, import opens a JSON file.
 */
final class Stage4Kt$RulesPage$2 {
    public static Unit launchExportPicker(cb1 save) {
        save.launch("rules.json");
        return Unit.INSTANCE;
    }

    public static Unit launchImportPicker(cb1 open) {
        open.launch("application/json");
        return Unit.INSTANCE;
    }
}
