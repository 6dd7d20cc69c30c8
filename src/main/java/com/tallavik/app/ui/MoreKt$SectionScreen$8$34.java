package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * A page link of SectionScreen: opens the page it names.
 */
final class MoreKt$SectionScreen$8$34 {
    public static Unit a(qj1 page, MorePage target) {
        page.setValue(target);
        return Unit.INSTANCE;
    }
}
