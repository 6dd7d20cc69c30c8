package com.tallavik.app.ui;

import unnamed.Unit;
import unnamed.qj1;

/**
 * Filter chips of a group's app list: a chip sets the filter (selectFilter); the filter menu closes
 * (b). Only the compiled page reaches it.
 */
final class AppsKt$GroupDetail$3$3$1$1 {
    public static Unit selectFilter(Filter filter, qj1 current) {
        current.setValue(filter);
        return Unit.INSTANCE;
    }

    public static Unit b(qj1 shown) {
        shown.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
