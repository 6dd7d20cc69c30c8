package com.tallavik.app.ui;

import unnamed.SemanticsScope;
import unnamed.Unit;

/**
 * Semantics block of LeftAsTheyAre: adds nothing.
 */
final class ShrinkPageKt$LeftAsTheyAre$2 {
    public static Unit noSemantics(SemanticsScope receiver) {
        return Unit.INSTANCE;
    }
}
