package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.eq0;

/**
 * A tile of the small-screen menu (PhoneMenu): picks its section.
 */
final class ShellKt$PhoneMenu$1$1 {
    public static Unit invokeSectionPick(eq0 onPick, Section section) {
        onPick.invoke(section);
        return Unit.INSTANCE;
    }
}
