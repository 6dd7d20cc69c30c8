package com.tallavik.app.ui;

import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics of a row in ShareBars: merges the row's texts and adds nothing.
 */
final class UsageChartsKt$ShareBars$2 {
    public static Unit ignoreSemantics(SemanticsScope receiver) {
        return Unit.INSTANCE;
    }
}
