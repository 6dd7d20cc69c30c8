package com.tallavik.app.ui;

import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * Semantics of the MiniBars card: the title and the values in words describe the whole card.
 */
final class SummaryKt$MiniBars$2 {
    public static Unit a(String title, String said, fb2 receiver) {
        Semantics.contentDescription(title + ". " + said, receiver);
        return Unit.INSTANCE;
    }
}
