package com.tallavik.app.ui;

import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * Semantics of the DayBars card (DayBarsCardContent): the title and the values in words describe the whole card.
 */
final class UsageChartsKt$DayBars$3 {
    public static Unit a(String title, String words, fb2 receiver) {
        Semantics.contentDescription(title + ". " + words, receiver);
        return Unit.INSTANCE;
    }
}
