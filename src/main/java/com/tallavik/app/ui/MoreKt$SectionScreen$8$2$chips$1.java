package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * A chip of the section's entries (chipsBlock): opens the entry's page.
 */
final class MoreKt$SectionScreen$8$2$chips$1 {
    public static Unit a(MenuEntry entry, qj1 page) {
        page.setValue(entry.getPage());
        return Unit.INSTANCE;
    }
}
