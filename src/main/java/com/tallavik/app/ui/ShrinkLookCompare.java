/*
 * Keeps a qj1 and, when invoked with two Integer values, passes the callback and both ints to one
 * of two static handlers chosen by mode.
 */
package com.tallavik.app.ui;

import unnamed.hq0;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class ShrinkLookCompare implements hq0 {
    public final int mode;
    public final qj1 callback;

    public ShrinkLookCompare(int mode, qj1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Both arguments are unboxed first, so a null or non-Integer argument throws before any
        // handler runs.
        int firstValue = (Integer) first;
        int secondValue = (Integer) second;
        switch (mode) {
            case 0: return ShrinkPageKt$ShrinkPage$look$1$f$1.onFound(callback, firstValue, secondValue);
            default: return Stage13Kt$MediaCleanPage$lookDupes$1$found$1.found(callback, firstValue, secondValue);
        }
    }
}
