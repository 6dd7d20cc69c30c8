package com.tallavik.app.ui;

import com.tallavik.app.rules.QuickStart;
import unnamed.Unit;
import unnamed.qj1;

/**
 * Section header of the quick start list (QuickStartSectionContent): shows or hides its section.
 */
final class QuickStartPageKt$QuickStartPage$2$3$1$2 {
    public static Unit toggleSection(QuickStart.Kind kind, qj1 showOften, qj1 showKept) {
        if (kind == QuickStart.Kind.OFTEN) {
            showOften.setValue(Boolean.valueOf(!((Boolean) showOften.getValue()).booleanValue()));
        } else {
            showKept.setValue(Boolean.valueOf(!((Boolean) showKept.getValue()).booleanValue()));
        }
        return Unit.INSTANCE;
    }
}
