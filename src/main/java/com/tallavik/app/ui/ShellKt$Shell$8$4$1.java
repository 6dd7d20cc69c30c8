package com.tallavik.app.ui;

import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Bottom bar of the shell: a section tab picks its section, the "More" tab opens the menu.
 */
final class ShellKt$Shell$8$4$1 {
    public static Unit pickMore(StateHolder current, StateHolder phoneMenu) {
        return ShellKt$Shell$8.pick(current, phoneMenu, null);
    }

    public static Unit pickSection(qj1 current, qj1 phoneMenu, Section section) {
        return ShellKt$Shell$8.pick(current, phoneMenu, section);
    }
}
