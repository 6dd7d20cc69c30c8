package com.tallavik.app.ui;

import unnamed.Callback1;
import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Buttons of the at-sea prompt (HomeModes27): confirm closes the prompt and opens the sea page
 * (confirmSea); dismiss only closes the prompt (b).
 */
final class HomeModesKt$HomeModes$27 {
    public static Unit confirmSea(Callback1 onOpen, StateHolder askSea) {
        askSea.setValue(Boolean.FALSE);
        onOpen.invoke(MoreTarget.Sea);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 askSea) {
        askSea.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
