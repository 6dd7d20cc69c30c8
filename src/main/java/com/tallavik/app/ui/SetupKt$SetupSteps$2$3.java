package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Style step of the first setup: a row picks its style.
 */
final class SetupKt$SetupSteps$2$3 {
    public static Unit selectPreset(qj1 style, String tag) {
        style.setValue(tag);
        return Unit.INSTANCE;
    }
}
