package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.eq0;
import unnamed.qj1;

/**
 * Save button of the cap dialog (saveCap): empty or non-numeric text becomes 0, which
 * marks the field bad and saves nothing; otherwise the cap goes to onSave.
 */
final class AppsKt$CapDialog$1 {
    public static Unit saveCap(eq0 onSave, qj1 mb, qj1 bad, qj1 monthly) {
        CapDialogContentKt.saveCap(onSave, (androidx.compose.runtime.MutableState) mb, (androidx.compose.runtime.MutableState) bad, (androidx.compose.runtime.MutableState) monthly);
        return Unit.INSTANCE;
    }
}
