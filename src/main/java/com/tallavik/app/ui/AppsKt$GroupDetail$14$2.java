package com.tallavik.app.ui;

import java.util.Collections;
import java.util.List;
import unnamed.ComposeLambda;
import unnamed.StateHolder;
import unnamed.Unit;

/**
 * Confirm button of the bulk allow/block question (GroupDetail142 BulkConfirmButton): selection state
 * is reset before onBulk runs, and onBulk gets the ids rather than the emptied set.
 */
final class AppsKt$GroupDetail$14$2 {
    public static Unit invokeLambda(ComposeLambda onBulk, List ids, boolean allow, StateHolder bulk, StateHolder selected,
            StateHolder selecting) {
        bulk.setValue(null);
        selected.setValue(Collections.emptySet());
        selecting.setValue(Boolean.FALSE);
        onBulk.invoke(ids, Boolean.valueOf(allow));
        return Unit.INSTANCE;
    }
}
