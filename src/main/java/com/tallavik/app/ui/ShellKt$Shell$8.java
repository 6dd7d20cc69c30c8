package com.tallavik.app.ui;

import unnamed.StateHolder;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Back handlers of the shell (ShellKt Shell). Back leads to Health: picking a section drops pending
 * links (Nav.target, Nav.jump) and closes the small-screen menu. A page behind "More" first returns to
 * the menu (c).
 */
final class ShellKt$Shell$8 {
    public static Unit pickHealthFromNav(StateHolder current, StateHolder phoneMenu) {
        return pick(current, phoneMenu, Section.Health);
    }

    public static Unit pickHealthFromMore(StateHolder current, StateHolder phoneMenu) {
        return pick(current, phoneMenu, Section.Health);
    }

    public static Unit c(qj1 phoneMenu) {
        phoneMenu.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /** Shell's local pick(): no section opens the "More" menu. */
    static Unit pick(StateHolder current, StateHolder phoneMenu, Section section) {
        Nav.target.setValue(null);
        Nav.jump.setValue(null);
        if (section == null) {
            phoneMenu.setValue(Boolean.TRUE);
        } else {
            current.setValue(section);
            phoneMenu.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
