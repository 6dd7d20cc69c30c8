package com.tallavik.app.ui;

import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics of a bar row in AmountBars: merges the row's texts and adds nothing.
 */
final class SummaryKt$AmountBars$2 {
    public static Unit ignoreSemantics(SemanticsScope receiver) {
        return Unit.INSTANCE;
    }
}
