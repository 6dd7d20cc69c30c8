package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Dismissal of the plan wizard's time dialog (PlanWizard): closes it without changing the window.
 */
final class Stage10StudyKt$PlanWizard$4 {
    public static Unit a(qj1 editing) {
        editing.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
