package com.tallavik.app.ui;

import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * Semantics of the dial card (SpeedDial DialCard): the announcement describes the whole card.
 */
final class SpeedDialKt$DialCard$1 {
    public static Unit a(String announcement, fb2 receiver) {
        Semantics.contentDescription(announcement, receiver);
        return Unit.INSTANCE;
    }
}
