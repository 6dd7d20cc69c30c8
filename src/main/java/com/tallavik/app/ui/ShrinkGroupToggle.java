/*
 * Keeps a List and a jg2 and, when invoked with a Boolean, passes them together with that flag to
 * one of three static handlers chosen by mode.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.eq0;
import unnamed.jg2;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class ShrinkGroupToggle implements eq0 {
    public final int mode;
    public final List list;
    public final jg2 onToggle;

    public ShrinkGroupToggle(List list, jg2 onToggle, int mode) {
        this.mode = mode;
        this.list = list;
        this.onToggle = onToggle;
    }

    @Override
    public Object invoke(Object value) {
        // The value is unboxed before the switch, so a null or non-Boolean value throws in every
        // mode, not only in the case that uses it.
        boolean checked = (Boolean) value;
        switch (mode) {
            case 0: return ShrinkPageKt$ShrinkGroup$2.setAllTicks(list, onToggle, checked);
            case 1: return Stage13Kt$CleanGroup$1.setAllTicks(list, onToggle, checked);
            default: return Stage13Kt$MediaCleanPage$7$1.tickAllItems(list, onToggle, checked);
        }
    }
}
