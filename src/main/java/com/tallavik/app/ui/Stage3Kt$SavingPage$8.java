package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Not-now button of the burst prompt (HideBurstPromptButton): only closes the prompt.
 */
final class Stage3Kt$SavingPage$8 {
    public static Unit a(qj1 askBurst) {
        askBurst.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
