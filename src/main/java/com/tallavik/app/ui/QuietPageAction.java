/*
 * Pairs an int with a qj1 and, on a no-argument invoke, passes them to one of two static handlers
 * chosen by mode.
 */
package com.tallavik.app.ui;

import unnamed.dq0;
import unnamed.qj1;

/** Forwards {@code invoke} to the lambda body selected by {@code mode}. */
public final class QuietPageAction implements dq0 {
    public final int mode;
    public final int count;
    public final qj1 callback;

    public QuietPageAction(qj1 callback, int count, int mode) {
        this.mode = mode;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Only mode 0 sets the removing index; any other value selects the editing entry.
        switch (mode) {
            case 0: return CyberPagesKt$IncidentsPage$7$1.setRemovingIndex(count, callback);
            default: return Stage10Kt$QuietPage$11$1.selectEditing(count, callback);
        }
    }
}
