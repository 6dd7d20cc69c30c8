package com.tallavik.app.ui;

import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics of a row in ScreenTimeCard: merges the row's texts and adds nothing.
 */
final class UsageChartsKt$ScreenTimeCard$1 {
    public static Unit ignoreSemantics(SemanticsScope receiver) {
        return Unit.INSTANCE;
    }
}
