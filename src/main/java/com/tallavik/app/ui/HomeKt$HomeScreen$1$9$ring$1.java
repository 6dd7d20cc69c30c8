package com.tallavik.app.ui;

import com.tallavik.app.look.Tones;

import unnamed.Semantics;
import unnamed.Unit;
import unnamed.dk2;
import unnamed.fb2;
import unnamed.md0;

/**
 * Semantics of the home score ring (RingLambda): the score in words describes the gauge (a); b draws
 * the track and the arc at the animated score.
 */
final class HomeKt$HomeScreen$1$9$ring$1 {
    public static Unit a(String words, fb2 receiver) {
        Semantics.contentDescription(words, receiver);
        return Unit.INSTANCE;
    }

    public static Unit b(Tones tones, dk2 score, md0 scope) {
        RingDrawKt.drawScoreRing(scope, tones, ((Number) score.getValue()).floatValue());
        return Unit.INSTANCE;
    }
}
