/*
 * Keeps a cb1 state and, on each no-argument invoke, passes it to one of four static handlers
 * chosen by mode.
 */
package com.tallavik.app.ui;

import unnamed.cb1;
import unnamed.dq0;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class CyberCheckSupplier implements dq0 {
    public final int mode;
    public final cb1 state;

    public CyberCheckSupplier(cb1 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Modes 2 and 3 reach the same class; any value other than 0, 1 or 2 runs the import
        // picker.
        switch (mode) {
            case 0: return CyberPagesKt$CyberChecks$4.saveReport(state);
            case 1: return SetupKt$SetupSteps$2$6.requestNotificationPermission(state);
            case 2: return Stage4Kt$RulesPage$2.launchExportPicker(state);
            default: return Stage4Kt$RulesPage$2.launchImportPicker(state);
        }
    }
}
