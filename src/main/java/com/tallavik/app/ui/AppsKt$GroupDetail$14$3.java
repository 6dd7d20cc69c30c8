package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Dismiss button of the bulk allow/block question (GroupDetail14Clear BulkDismissButton): null drops
 * the pending action but keeps the selection and selection mode.
 */
final class AppsKt$GroupDetail$14$3 {
    public static Unit a(qj1 bulk) {
        bulk.setValue(null);
        return Unit.INSTANCE;
    }
}
