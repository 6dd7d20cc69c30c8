package com.tallavik.app.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import unnamed.Semantics;
import unnamed.Unit;
import unnamed.fb2;

/**
 * Semantics of the finish card (FinishCardContent): its spoken summary replaces the card's texts, and
 * the card is a heading.
 */
final class Stage13Kt$FinishCard$2 {
    public static Unit a(String spoken, fb2 receiver) {
        Semantics.contentDescription(spoken, receiver);
        SemanticsPropertiesKt.heading(receiver);
        return Unit.INSTANCE;
    }
}
