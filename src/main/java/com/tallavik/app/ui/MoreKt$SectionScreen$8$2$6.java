package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * A menu tile of SectionScreen: opens its page.
 */
final class MoreKt$SectionScreen$8$2$6 {
    public static Unit a(qj1 page, MorePage target) {
        page.setValue(target);
        return Unit.INSTANCE;
    }
}
