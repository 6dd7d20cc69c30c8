package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Start button of the clean-all-caches card (AllCachesCardContent): opens the confirmation dialog.
 */
final class Stage13Kt$AllCachesCard$4 {
    public static Unit a(qj1 asking) {
        asking.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
