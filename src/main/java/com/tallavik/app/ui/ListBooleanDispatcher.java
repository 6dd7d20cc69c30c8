/*
 * A one-argument callback that unboxes its Boolean argument and passes it, with a captured List
 * and StateHolder, to one of two static helpers. caseIndex 0 picks the first helper and any other
 * value picks the second.
 */
package com.tallavik.app.ui;

import java.util.List;

import unnamed.Callback1;
import unnamed.StateHolder;

public final class ListBooleanDispatcher implements Callback1 {
    public final int caseIndex;
    public final List list;
    public final StateHolder state;

    public ListBooleanDispatcher(List list, StateHolder state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.list = list;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the index.
        boolean zBoolValue = ((Boolean) arg).booleanValue();
        switch (this.caseIndex) {
            case 0: return AppsKt$GroupDetail$3$2.updateSelection(this.list, this.state, zBoolValue);
            default: return AppsKt$GroupDetail$9.toggleAllPicked(this.list, this.state, zBoolValue);
        }
    }
}
