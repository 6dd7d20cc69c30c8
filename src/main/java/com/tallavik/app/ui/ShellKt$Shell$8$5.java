package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Shell content: the side menu (b) and the phone menu (c) pick a section; the locked screen's
 * callback (noOp) does nothing.
 */
final class ShellKt$Shell$8$5 {
    public static Unit b(qj1 current, qj1 phoneMenu, Section section) {
        return ShellKt$Shell$8.pick(current, phoneMenu, section);
    }

    public static Unit c(qj1 current, qj1 phoneMenu, Section section) {
        return ShellKt$Shell$8.pick(current, phoneMenu, section);
    }

    public static Unit noOp() {
        return Unit.INSTANCE;
    }
}
