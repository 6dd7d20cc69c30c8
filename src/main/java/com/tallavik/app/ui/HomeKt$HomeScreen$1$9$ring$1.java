package com.tallavik.app.ui;

import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * Semantics of the home score ring (RingLambda): the score in words describes the gauge.
 */
final class HomeKt$HomeScreen$1$9$ring$1 {
    public static Unit a(String words, fb2 receiver) {
        Semantics.contentDescription(words, receiver);
        return Unit.INSTANCE;
    }
}
