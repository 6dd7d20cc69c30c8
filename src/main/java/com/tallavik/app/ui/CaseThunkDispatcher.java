/*
 * A zero-argument action that carries an int, a target object and a StateHolder, and on invoke
 * passes them to one of four static helpers chosen by caseIndex. The constructor used decides how
 * target is typed: a Context for cases 0 to 2, or another StateHolder for case 3.
 */
package com.tallavik.app.ui;

import android.content.Context;

import unnamed.Action;
import unnamed.StateHolder;

public final class CaseThunkDispatcher implements Action {
    public final int caseIndex;
    public final Object target;
    public final int value;
    public final StateHolder state;

    /**
     * Always selects case 0, so target holds the Context.
     */
    public CaseThunkDispatcher(int value, Context context, StateHolder state) {
        this.caseIndex = 0;
        this.value = value;
        this.target = context;
        this.state = state;
    }

    /**
     * Always selects case 3; the second holder goes into target and is later cast back to
     * StateHolder.
     */
    public CaseThunkDispatcher(int value, StateHolder state, StateHolder other) {
        this.caseIndex = 3;
        this.value = value;
        this.state = state;
        this.target = other;
    }

    /**
     * The caller supplies the index while target is always a Context. An index of 3 or higher
     * sends that Context into the default branch, which casts target to StateHolder.
     */
    public CaseThunkDispatcher(Context context, int value, StateHolder state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = context;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: return HomeKt$PauseCard$2.pauseForMinutes(this.value, (Context) this.target, this.state);
            case 1: return UsageKt$UsageScreen$5$2$2.applyHeavyMb(this.value, (Context) this.target, this.state);
            case 2: return UsageKt$UsageScreen$5$2$2.requireAdminForHeavyMb(this.value, (Context) this.target, this.state);
            // The argument order here is value, state, then target, whereas the other cases pass
            // target before state.
            default: return Stage10Kt$TimeDialog$3$1$3.toggleDay(this.value, this.state, (StateHolder) this.target);
        }
    }
}
